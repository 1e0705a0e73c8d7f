/*
 * Shows a list of notifications whose items can be toggled, with a loading view that switches
 * between loading, error and content states. On creation it sets up the toolbar, the retry button
 * and the adapter, then observes the view model's notifications resource and starts the first
 * load. Each item tap hands the toggle to the view model and watches its update result through a
 * NotificationEventObserver bound to the tapped row.
 */
package com.dalrovel.android.ui.preferences.notifications

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.address.adapter.NotificationAdapter
import app.factory.helper.NotificationEventObserver
import app.factory.helper.NotificationsViewModel
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.api.Notification
import com.dalrovel.android.ui.view.LoadingContentView
import com.google.android.material.appbar.AppBarLayout
import app.data.Resource
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class NotificationsViewController(
    creationContext: ViewController.CreationContext
) : ViewController<MainActivity, EmptyState>(
    creationContext,
    R.layout.view_controller_notifications
) {

    //region Properties
    private val viewModel : NotificationsViewModel = LifecycleViewModelProviders.of(this@NotificationsViewController, LifecycleViewModelProviders.createFactory(this@NotificationsViewController))
        .get(NotificationsViewModel::class.java)

    private val loadingView : LoadingContentView = findViewById(R.id.view_controller_notifications_loading_view)
    val adapter : NotificationAdapter = NotificationAdapter()
    private val recyclerView : RecyclerView = findViewById(R.id.view_controller_recycler_view)
    //endregion

    //region Init
    init {
        this.initToolbar()
        // Retry calls the same load as the first one, so its new states reach the notifications
        // observer below.
        this.loadingView.setErrorButtonOnclickListener {
            this.viewModel.loadNotifications()
        }
        // Observers from an earlier tap are removed before toggling, so only the row tapped last
        // reacts to the next update result; without this, every earlier row's observer would
        // receive it too. The cast throws if the adapter creates any other holder type.
        this.adapter.onItemClick = { item : Notification, viewHolder : RecyclerView.ViewHolder ->
            viewModel.updateResult.removeObservers(this.fragment)
            viewModel.toggleNotification(item)
            viewModel.updateResult.observe(this.fragment, NotificationEventObserver(this, item, viewHolder as NotificationAdapter.NotificationViewHolder))
        }
        this.recyclerView.adapter = adapter
        this.recyclerView.layoutManager = LinearLayoutManager(this.activity)

        // The fragment is the lifecycle owner, so updates stop when the fragment's lifecycle ends.
        this.viewModel.notifications.observe(this.fragment, androidx.lifecycle.Observer {
            when(it){
                is Resource.ResourceLoading -> this.loadingView.showLoading()
                is Resource.ResourceError -> this.loadingView.showError(it.error)
                is Resource.ResourceSuccess -> {
                    // Items are replaced before the content is shown, so the list never appears
                    // with stale data.
                    this.adapter.items = it.data
                    this.loadingView.showContent()
                }
            }
        })
        // The observer is attached first, and this load then pushes its loading, error or success
        // states into it.
        this.viewModel.loadNotifications()
    }
    //endregion

    //region Private Helpers
    private fun initToolbar() {
        this.activity.appBarController.setup(
            appBarLayout = this.findViewById<AppBarLayout>(R.id.app_bar_layout),
            title = getString(R.string.common_settings_notifications_title)
        )
    }
    //endregion
}
