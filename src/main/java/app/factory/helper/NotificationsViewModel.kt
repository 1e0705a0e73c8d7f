/*
 * Holds the notification settings and sends changes to the API through WalletApiHolder.
 * loadNotifications fills notifications, and toggleNotification changes an entry inside that same
 * loaded list. It then sends the enabled types and dispatches the changed list to updateResult.
 */
package app.factory.helper

import androidx.lifecycle.MutableLiveData
import app.data.Resource
import app.viewmodel.DisposableViewModel
import app.widget.WalletApiHolder
import com.dalrovel.android.api.Notification

class NotificationsViewModel(
        val notificationsInteractor: WalletApiHolder
) : DisposableViewModel() {

    val notifications = MutableLiveData<Resource<List<Notification>>>()
    val updateResult = MutableLiveData<Resource<List<Notification>>>()

    fun loadNotifications() {
        val loadRequest = notificationsInteractor
                .api
                .getNotifications()
                .map { it.notifications }

        loadRequest.dispatchTo(notifications)
    }

    fun toggleNotification(notification: Notification) {
        // With nothing loaded the list is empty: nothing is toggled and an empty type list is
        // sent.
        val n = notifications.value?.data ?: emptyList()
        // Matches by type and changes the stored object in place, so the list held by
        // notifications shows the new status before the request completes.
        n.firstOrNull { it.type == notification.type }
                ?.apply { this.status = !notification.status }
        // Send the types of all notifications that are enabled after the toggle
        val enabledNotificationTypes = n.filter { it.status }.mapTo(mutableListOf()) { it.type }

        val updateRequest = notificationsInteractor
                .api
                .updateNotifications(enabledNotificationTypes)
                .map { n }

        updateRequest.dispatchTo(updateResult)
    }

}
