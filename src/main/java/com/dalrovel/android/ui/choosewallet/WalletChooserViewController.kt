/*
 * Base list screen for choosing a wallet: it titles the activity and fills a vertical list from
 * the state, then scrolls to the wallet marked selected. Subclasses decide whether the app bar
 * shows, and what a tap does, through the public adapter.
 */
package com.dalrovel.android.ui.choosewallet

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import app.address.adapter.ChooseWalletAdapter
import app.wallet.chooser.WalletChooserState
import com.dalrovel.android.R
import com.google.android.material.appbar.AppBarLayout
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

abstract class WalletChooserViewController(
    creationContext: ViewController.CreationContext
) :
    ViewController<BaseActivity, WalletChooserState>(
        creationContext,
        R.layout.view_controller_with_recycler_view
    ) {

    protected val appBarLayout: AppBarLayout = findViewById(R.id.view_with_recycler_view_app_bar_layout)
    protected val recyclerView: RecyclerView = findViewById(R.id.view_controller_recycler_view)
    /**
     * Header and icon visibility are fixed from the state when the adapter is built.
     */
    val adapter = ChooseWalletAdapter(state.showHeader, state.showIcons)

    init {
        activity.title = state.title
        adapter.setItems(state.wallets)
        // Moves the list to the selected wallet once it has been laid out
        recyclerView.postOnAnimationDelayed({
            // indexOfFirst returns -1 when no wallet in the state is marked selected.
            val index = state.wallets.indexOfFirst { it.selected }
            recyclerView.scrollToPosition(index)
        }, 100)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
    }

    fun showAppBarLayout(show: Boolean) {
        appBarLayout.isVisible = show
        // The app bar controller is set up with this layout whether it is shown or hidden.
        activity.appBarController.setup(appBarLayout)
    }
}
