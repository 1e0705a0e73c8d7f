/*
 * Adapts a no-argument lambda to SwipeRefreshLayout's listener, invoking it on every refresh
 * gesture.
 */
package app.ui.listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(
    private val callback: () -> Unit
) : SwipeRefreshLayout.OnRefreshListener {

	override fun onRefresh() {
		callback()
	}
}
