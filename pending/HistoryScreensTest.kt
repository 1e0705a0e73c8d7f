package com.dalrovel.android.ui.history

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.Resource
import app.di.providers.RegistrationViewModel
import com.dalrovel.android.DalrovelApp
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.ui.history.list.HistoryViewController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import server.ExchangeServer

/** H1 the history list and its filter screen, H2 a transaction's detail and its PDF bill, in the logged-in MainActivity. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreensTest {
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
        registration.register(true, "joe@mail.example", "secret1")
        val authData = await { (registration.registrationResult.value as? Resource.ResourceSuccess)?.data }.second
        registration.confirmCode(true, authData, server.lastCode("joe@mail.example"))
        await { registration.codeConfirmResult.value as? Resource.ResourceSuccess }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The view of that id on the screen shown (hidden screens below it hold the same ids). */
    private fun <V : View> MainActivity.shown(id: Int): V? = run {
        fun find(v: View): V? = if (v.visibility != View.VISIBLE) null else if (v.id == id) v as V
                else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(window.decorView)
    }

    private fun <V : View> V.laidOut() = apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    @Test
    fun historyIsFilteredAndATransactionsBillIsOffered() {
        val activity = loggedIn()
        activity.screenNavigation.navigate(HistoryViewController::class.java, EmptyState)
        shadowOf(Looper.getMainLooper()).idle()
        val recycler = activity.findViewById<RecyclerView>(R.id.view_controller_history_recycler)
        await { recycler.laidOut().adapter!!.itemCount.takeIf { it == 5 } }

        // the filter screen: outgoing only; nothing went out yet, so the empty state
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.filter))
        shadowOf(Looper.getMainLooper()).idle()
        val direction = activity.findViewById<Spinner>(R.id.view_controller_history_filter_type_spinner)
        val out = activity.getString(R.string.common_history_filters_direction_output)
        direction.setSelection((1 until direction.adapter.count).first { (direction.adapter.getView(it, null, direction) as TextView).text == out })
        direction.laidOut()
        activity.findViewById<View>(R.id.view_controller_history_filter_apply).performClick()
        await { recycler.adapter!!.itemCount.takeIf { it == 0 } }
        assertTrue(activity.findViewById<View>(R.id.view_controller_history_filter_bar).visibility == View.VISIBLE)
        activity.findViewById<View>(R.id.filter_bar_clear_button).performClick()
        await { recycler.laidOut().adapter!!.itemCount.takeIf { it == 5 } }

        // a row opens its detail; "download bill" fetches the server's PDF and offers it to a PDF viewer
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        await { activity.shown<TextView>(R.id.view_controller_transaction_amount)?.text?.takeIf { it.isNotEmpty() } }
        val viewer = ComponentName("org.example.pdf", "org.example.pdf.Viewer")
        shadowOf(activity.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(activity.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply { addDataType("application/pdf"); addDataScheme("content"); addCategory(Intent.CATEGORY_DEFAULT) })
        activity.shown<View>(R.id.view_controller_transaction_button_download_bill)!!.performClick()
        val chooser = await { shadowOf(activity).nextStartedActivity }
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", view.type)
        assertEquals("com.dalrovel.android", view.data!!.authority)
        assertTrue(java.io.File(activity.cacheDir, view.data!!.lastPathSegment!!).readText().startsWith("%PDF"))
    }
}
