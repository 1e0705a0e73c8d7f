/*
 * Turns each Resource emission of a notifications request into feedback on the hosting
 * MainActivity. Loading shows a progress dialog and a failure hands the error to the activity. A
 * success replaces the adapter's list with the emitted one and rebinds the tapped row.
 */
package app.factory.helper

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.address.adapter.NotificationAdapter
import app.data.Resource
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.api.Notification
import com.dalrovel.android.ui.preferences.notifications.NotificationsViewController

/**
 * Keeps the view controller and the tapped row's holder, so a success can rebind exactly that row;
 * owner.activity must be a MainActivity, or every cast below throws.
 */
class NotificationEventObserver<T>(
    private val owner: NotificationsViewController,
    notification: Notification,
    private val holder: RecyclerView.ViewHolder
) : Observer<Resource<T>> {
    /**
     * The dialog shown while loading is dismissed in both the error and the success branch, so a
     * request that finishes leaves it closed.
     */
    override fun onChanged(data: Resource<T>) {
        when (data) {
            is Resource.ResourceLoading -> {
                (owner.activity as MainActivity).showProgressDialog()
            }

            is Resource.ResourceError -> {
                (owner.activity as MainActivity).dismissProgressDialog()
                (owner.activity as MainActivity).handleError(data.error)
            }

            is Resource.ResourceSuccess -> {
                // The adapter gets the emitted list; the tapped row is bound again with its new status.
                owner.adapter.setItems(data.data as List<Notification>)
                owner.adapter.notifyItemChanged(holder.adapterPosition)
                (owner.activity as MainActivity).dismissProgressDialog();
            }
        }
    }
}
