package app.factory.helper

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.address.adapter.NotificationAdapter
import app.currency.select.NotificationsFragment
import app.resource.Resource
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.api.Notification

/**
 * Reports a notification update through MainActivity's progress dialog and error handler. The
 * owner's activity must be a MainActivity, or every cast here throws.
 */
class NotificationEventObserver<T>(
    private val owner: NotificationsFragment,
    notification: Notification,
    private val holder: RecyclerView.ViewHolder
) : Observer<Resource<T>> {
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
                // The adapter gets the holder's notification, not the emitted data, so the holder
                // must be a NotificationViewHolder.
                owner.adapter.setItems((holder as NotificationAdapter.NotificationViewHolder).notification)
                (owner.activity as MainActivity).dismissProgressDialog();
            }
        }
    }
}
