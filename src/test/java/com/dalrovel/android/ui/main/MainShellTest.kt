package com.dalrovel.android.ui.main

import android.app.Activity
import app.lookup.awaitOnMainLooper
import android.os.Looper
import java.time.Duration
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.fakes.RoboMenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di.providers.OnboardingViewModel
import app.di.providers.SignUpFunction
import com.dalrovel.android.DalrovelApp
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ExchangeServer

/** A signed-up user in the main shell (MainActivity and its tabs) against the local server. */
@RunWith(RobolectricTestRunner::class)
abstract class MainShellTest {
    protected val server = ExchangeServer(0).start().also { System.setProperty("dalrovel.api.url", it.url()) }
    protected val app get() = RuntimeEnvironment.getApplication() as DalrovelApp
    protected val email = "joe@mail.example"

    @After
    fun stopServer() = server.stop()

    /** Signs up, sets a PIN as the PIN screens do, and starts the shell as the start screen does. */
    protected fun loggedIn(): MainActivity {
        // FileProvider keeps the roots it read in a static map: an earlier test's cache directory, not this one's
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val signUp = SignUpFunction(app.applicationComponent.rateRepository.get())
        signUp(email, "secret1", null).blockingGet()
        signUp(email, "secret1", server.lastCode(email)).blockingGet()
        val user = app.factory.create(OnboardingViewModel::class.java)
        user.login(email, "1357")
        await { user.loginState.value }
        return Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().get().also { idle() }
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    protected fun <T : Any> await(value: () -> T?): T = awaitOnMainLooper(value)

    /** The visible view of that id on the screen shown (screens below it hold the same ids). */
    @Suppress("UNCHECKED_CAST")
    protected fun <V : View> MainActivity.shown(id: Int): V? {
        fun find(v: View): V? = if (v.visibility != View.VISIBLE) null else if (v.id == id) v as V
                else (v as? ViewGroup)?.let { g -> (g.childCount - 1 downTo 0).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(window.decorView)
    }

    /** Taps the shown view of that id, a second after the last tap (the app ignores a view's taps closer than that). */
    protected fun MainActivity.tap(id: Int) = await { shown<View>(id) }.also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
            .performClick().also { idle() }

    /** The amounts a text shows (grouped with spaces, as the app formats them), scale dropped: "1 BTC = 15.00 ETH" → [1, 15]. */
    protected fun CharSequence.amounts(): List<java.math.BigDecimal> = Regex("\\d{1,3}(?: \\d{3})+(?:\\.\\d+)?|\\d+(?:\\.\\d+)?").findAll(this)
            .map { java.math.BigDecimal(it.value.replace(" ", "")).stripTrailingZeros().let { a -> if (a.scale() < 0) a.setScale(0) else a } }.toList()

    /** The first view under this one showing [text]. */
    protected fun View.withText(text: String): View? = withText { it == text }

    protected fun View.withText(match: (String) -> Boolean): View? = if (this is TextView && match(this.text.toString())) this
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(match) } }

    /** Taps the row of the shown list [listId] that shows [text]. */
    protected fun MainActivity.tapRow(listId: Int, text: String) = tapRow(listId) { it == text }

    protected fun MainActivity.tapRow(listId: Int, match: (String) -> Boolean) =
            await { shown<RecyclerView>(listId)?.rows()?.firstOrNull { it.withText(match) != null } }.performClick().also { idle() }

    /** Taps the wallet action (speed dial of the wallet screen) labelled [label] once it is enabled. */
    protected fun MainActivity.walletAction(label: Int) {
        val dial = findViewById<ViewGroup>(R.id.view_controller_fab_speed_dial_container)
        val action = await { (0 until dial.childCount).map { dial.getChildAt(it) }.firstOrNull { it.withText(getString(label)) != null } }
        fun button(v: View): View? = v as? FloatingActionButton ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { button(g.getChildAt(it)) } }
        await { button(action)?.takeIf { it.isEnabled } }.performClick()
        idle()
    }

    protected fun MainActivity.menu(itemId: Int) =
            onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(itemId)).also { idle() }

    /** Starts the activity [from] started next, as Android would, and returns it. */
    @Suppress("UNCHECKED_CAST")
    protected fun next(from: Activity): FragmentActivity = await { shadowOf(from).nextStartedActivity }.let {
        Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<FragmentActivity>, it).setup().get()
    }.also { idle() }

    /** The rows a list shows, laid out on a phone-sized screen. */
    protected fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }
    }
}
