/*
 * These tests call the app's Firebase messaging service directly, as Firebase would, against a
 * local exchange server. The token test logs a user in and creates the view model that keeps
 * registration running. It then feeds two tokens and waits for each to reach both the server and
 * the network client's stored token, then logs out and waits for that store to clear. The message
 * test feeds a notification bundle and checks the posted notification's title, big text and target
 * activity.
 */
package com.dalrovel.android.fcm

import android.app.NotificationManager
import app.lookup.awaitOnMainLooper
import android.os.Bundle
import android.os.Looper
import app.di.providers.OnboardingViewModel
import app.di.providers.WalletsHintViewModel
import com.dalrovel.android.DalrovelApp
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.logic.widgetprovider.logIn
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ExchangeServer

/** The messaging token registered for the user and an incoming message shown, as Firebase calls the service. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val server = ExchangeServer(0).start().also { System.setProperty("dalrovel.api.url", it.url()) }
    private val app = RuntimeEnvironment.getApplication() as DalrovelApp
    /**
     * setupService creates the service and runs onCreate, so its callbacks can be called directly.
     */
    private val service = Robolectric.setupService(DalrovelFirebaseMessagingService::class.java)

    @After
    fun tearDown() = server.stop()

    /**
     * The lambda yields null until the expected value arrives. Each takeIf below turns a
     * not-yet-matching value into null so that waiting goes on.
     */
    private fun <T : Any> await(value: () -> T?): T = awaitOnMainLooper(value)

    @Test
    fun aNewTokenIsSentForTheLoggedInUserAgainWhenItChangesAndClearedOnLogout() {
        logIn(app, server, "pia@mail.example")
        app.factory.create(WalletsHintViewModel::class.java) // the main screen's view model keeps the registration running
        val stored = app.applicationComponent.networkClient.get().registeredPushTokenStorage

        service.onNewToken("token-1")
        await { server.firebaseToken("pia@mail.example")?.takeIf { it == "token-1" } }
        await { stored.getSync().value?.takeIf { it.token == "token-1" } }
        service.onNewToken("token-2")
        await { stored.getSync().value?.takeIf { it.token == "token-2" } }
        // The server now holds the second token in place of the first.
        assertEquals("token-2", server.firebaseToken("pia@mail.example"))

        app.factory.create(OnboardingViewModel::class.java).logout()
        // Here the empty store is the awaited state, so takeIf returns the Optional itself once
        // its value is null.
        await { stored.getSync().takeIf { it.value == null } }
    }

    @Test
    fun anIncomingMessagePostsANotificationThatOpensTheApp() {
        val data = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Payment received")
            putString("gcm.n.body", "0.1 BTC arrived")
        }
        service.onMessageReceived(RemoteMessage(data))

        // single() requires exactly one notification to have been posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Payment received", shadowOf(notification).contentTitle)
        assertEquals("0.1 BTC arrived", shadowOf(notification).bigText)
        // The notification's content intent opens MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }
}
