package com.dalrovel.android.ui

import android.app.Activity
import app.lookup.awaitOnMainLooper
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import app.ui.base.BaseActivity
import com.dalrovel.android.DalrovelApp
import com.dalrovel.android.R
import com.dalrovel.android.activities.ViewControllerActivity
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController
import server.ExchangeServer

/** Screen tests' ground: the app with the local server behind it; screens opened as the login screen opens them. */
@RunWith(RobolectricTestRunner::class)
abstract class ScreenTest {
    protected val server = ExchangeServer(0).start().also { System.setProperty("dalrovel.api.url", it.url()) }
    protected val app get() = RuntimeEnvironment.getApplication() as DalrovelApp

    @After
    fun stopServer() = server.stop()

    protected fun <S : Parcelable> open(screen: Class<out ViewController<BaseActivity, S>>, state: S): FragmentActivity =
            start(ViewControllerActivity.createIntent(app, screen, state))

    private val controllers = mutableMapOf<Activity, ActivityController<ViewControllerActivity>>()

    protected fun start(intent: Intent): FragmentActivity = Robolectric.buildActivity(ViewControllerActivity::class.java, intent)
            .setup().also { controllers[it.get()] = it }.get().also { idle() }

    /** Starts the screen the activity asked a result of (the asking one goes to the background), and returns it. */
    protected fun startForResult(from: Activity): Pair<FragmentActivity, Intent> {
        val started = shadowOf(from).nextStartedActivityForResult
        controllers.getValue(from).pause().stop()
        return start(started.intent) to started.intent
    }

    /** Hands the finished activity's result back to the one that asked for it, which comes back to the front. */
    protected fun returnResult(from: Activity, request: Intent, finished: Activity) {
        await { finished.takeIf { it.isFinishing } }
        shadowOf(from).receiveResult(request, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        controllers.getValue(from).restart().start().resume()
        idle()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    protected fun <T : Any> await(value: () -> T?): T = awaitOnMainLooper(value)

    /** Opens the currency search from [from], types [term], taps the row showing [ticker] and hands the pick back. */
    protected fun pickInSearch(from: Activity, term: String, ticker: String) {
        val (search, request) = startForResult(from)
        search.findViewById<EditText>(R.id.view_search_currency_toolbar_edit_text).setText(term)
        val list = search.findViewById<RecyclerView>(R.id.view_controller_recycler_view)
        await {
            (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
                    .firstOrNull { it.findViewById<TextView>(R.id.item_search_currency_or_rate_right_text).text == ticker }
        }.performClick()
        returnResult(from, request, search)
    }

    protected fun Activity.visible(id: Int) = findViewById<View>(id).takeIf { it.visibility == View.VISIBLE }
}
