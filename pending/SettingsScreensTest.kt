package com.dalrovel.android.ui.preferences

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.data.Resource
import app.di.providers.RegistrationViewModel
import com.dalrovel.android.DalrovelApp
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.ui.news.NewsViewController
import com.dalrovel.android.ui.preferences.notifications.NotificationsViewController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import server.ExchangeServer

/** I1 news and J3 notifications, through their screens in the logged-in MainActivity against the local server. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val server = ExchangeServer(0).start().also { System.setProperty("dalrovel.api.url", it.url()) }
    private val app = RuntimeEnvironment.getApplication() as DalrovelApp

    @After
    fun tearDown() = server.stop()

    private fun <T : Any> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun loggedIn(): MainActivity {
        val registration = app.factory.create(RegistrationViewModel::class.java)
        registration.register(true, "ida@mail.example", "secret1")
        val authData = await { (registration.registrationResult.value as? Resource.ResourceSuccess)?.data }.second
        registration.confirmCode(true, authData, server.lastCode("ida@mail.example"))
        await { registration.codeConfirmResult.value as? Resource.ResourceSuccess }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.recycler(id: Int) = shadowOf(Looper.getMainLooper()).idle().let { findViewById<RecyclerView>(id).apply { measure(0, 0); layout(0, 0, 1080, 1920) } }

    @Test
    fun newsAreListed() {
        server.addNews("Fees are lower")
        val activity = loggedIn()
        activity.screenNavigation.navigate(NewsViewController::class.java, EmptyState)
        val recycler = activity.recycler(R.id.view_controller_news_recycler)
        await { recycler.adapter!!.itemCount.takeIf { it > 0 } }
        recycler.layout(0, 0, 1080, 1920)
        assertEquals("Fees are lower", recycler.getChildAt(0).findViewById<TextView>(R.id.news_list_element_text).text.toString())
    }

    @Test
    fun aNotificationTypeIsSwitchedOnTheServer() {
        val activity = loggedIn()
        activity.screenNavigation.navigate(NotificationsViewController::class.java, EmptyState)
        val recycler = activity.recycler(R.id.view_controller_recycler_view)
        await { recycler.adapter!!.itemCount.takeIf { it > 1 } }
        recycler.layout(0, 0, 1080, 1920)
        val row = recycler.getChildAt(1)
        val was = row.findViewById<SwitchCompat>(R.id.item_wallets_management_switch).isChecked
        row.performClick()
        await { recycler.getChildAt(1).findViewById<SwitchCompat>(R.id.item_wallets_management_switch).isChecked.takeIf { it != was } }
        // read again from the server
        activity.screenNavigation.navigateBack()
        activity.screenNavigation.navigate(NotificationsViewController::class.java, EmptyState)
        val again = activity.recycler(R.id.view_controller_recycler_view)
        await { again.adapter!!.itemCount.takeIf { it > 1 } }
        again.layout(0, 0, 1080, 1920)
        assertNotEquals(was, again.getChildAt(1).findViewById<SwitchCompat>(R.id.item_wallets_management_switch).isChecked)
    }
}
