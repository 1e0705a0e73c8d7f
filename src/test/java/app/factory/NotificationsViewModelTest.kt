/*
 * Signs a user up, loads notification types through NotificationsViewModel over the API holder,
 * toggles the first type and waits for the update. It then reloads the list and checks that the
 * same type's status is the opposite of what it was.
 */
package app.factory

import app.data.Resource
import app.factory.helper.NotificationsViewModel
import app.lookup.LocalServerTest
import app.widget.WalletApiHolder
import org.junit.Assert.assertEquals
import org.junit.Test

/** A notification type switched on the server. */
class NotificationsViewModelTest : LocalServerTest() {

    @Test
    fun aToggledNotificationTypeIsStoredOnTheServer() {
        signUp("ned@mail.example")
        val vm = NotificationsViewModel(WalletApiHolder(api.notificationsApi))
        vm.loadNotifications()
        val first = await { (vm.notifications.value as? Resource.ResourceSuccess)?.data }.first()
        val wasOn = first.status
        vm.toggleNotification(first)
        await { vm.updateResult.value as? Resource.ResourceSuccess }

        vm.loadNotifications()
        assertEquals(!wasOn, await { (vm.notifications.value as? Resource.ResourceSuccess)?.data }.first { it.type == first.type }.status)
    }
}
