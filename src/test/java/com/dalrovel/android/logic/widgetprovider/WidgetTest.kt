/*
 * Tests the home-screen widget under Robolectric with an ExchangeServer on a free port, whose URL
 * is put in a system property before the app's repository is fetched. Widgets are created through
 * the shadow AppWidgetManager, and LauncherHost passes an update addressed to the provider to
 * every widget id, so getViewFor returns the views last applied. The provider, the settings screen
 * and the repository all work asynchronously, so each check polls on the main looper through await
 * until the expected view or stored preference appears. tearDown restores the Joda clock and the
 * spinner property, and stops the server.
 */
package com.dalrovel.android.logic.widgetprovider

import android.app.Activity
import app.lookup.awaitOnMainLooper
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.ViewGroup
import android.widget.RemoteViews
import android.widget.SeekBar
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.PinEvent
import app.di.providers.OnboardingViewModel
import app.di.providers.SignUpFunction
import app.di.providers.RegistrationViewModel
import com.dalrovel.android.DalrovelApp
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.activities.StartupActivity
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.activities.WidgetActivity
import com.dalrovel.android.api.WidgetTheme
import com.dalrovel.android.ui.preferences.PreferencesViewController
import com.dalrovel.android.ui.view.WidgetRateButton
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAppWidgetManager
import server.ExchangeServer

/** A user signed up on the local server and logged in with a PIN, as the start screens do it. */
fun logIn(app: DalrovelApp, server: ExchangeServer, email: String) {
    // Sign-up runs twice: first without a code, then with the code the server last issued for that
    // address, read through lastCode.
    val signUp = SignUpFunction(app.factory.create(RegistrationViewModel::class.java).loginInteractor)
    signUp(email, "secret7", null).blockingGet()
    signUp(email, "secret7", server.lastCode(email)).blockingGet()
    val onboarding = app.factory.create(OnboardingViewModel::class.java)
    // login only starts the PIN login; the loop below waits for its result.
    onboarding.login(email, "1234")
    // Polls up to 500 times, idling the main looper and sleeping 10 ms each round, so it waits
    // about five seconds plus idle time before it throws.
    repeat(500) { if (onboarding.loginState.value == PinEvent.Success) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    throw AssertionError("not logged in")
}

/** The launcher host: an update for the provider's component reaches each of its widgets, as on a device. */
@Implements(AppWidgetManager::class)
class LauncherHost : ShadowAppWidgetManager() {
    /**
     * Forwards an update addressed to the provider component to the id-array overload with every
     * id getAppWidgetIds returns for it, so each created widget receives the views.
     */
    @Implementation
    fun updateAppWidget(provider: ComponentName, views: RemoteViews) = updateAppWidget(getAppWidgetIds(provider), views)
}

/** The widget as the launcher updates it, and its settings, with the local server behind them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherHost::class])
class WidgetTest {
    /**
     * Port 0 lets the server choose a free port. This is the first field, so the property already
     * holds the server URL when the repository below is fetched from the component.
     */
    private val server = ExchangeServer(0).start().also { System.setProperty("dalrovel.api.url", it.url()) }
    private val app = RuntimeEnvironment.getApplication() as DalrovelApp
    private val launcher = shadowOf(AppWidgetManager.getInstance(app))
    /**
     * Gives the tests direct access to the stored widget preferences and timestamp that the widget
     * and its settings screen read and write.
     */
    private val repository = app.applicationComponent.converterUseCase.get()

    init {
        // Robolectric's default spinner calls onItemSelected on every setSelection, even of the current
        // item; WidgetActivity's bind sets it and the pick saves it, so its first bind never ended.
        // A device calls it on layout, when the selection changed: so does the real spinner here.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
    }

    @After
    fun tearDown() {
        // Undoes setCurrentMillisFixed from the stale-value test, so later tests in the same run
        // see the system clock.
        DateTimeUtils.setCurrentMillisSystem()
        System.clearProperty("robolectric.useRealSpinnerSelection")
        server.stop()
    }

    /**
     * Runs the block on the main looper until it returns non-null, then yields that value.
     */
    private fun <T : Any> await(value: () -> T?): T = awaitOnMainLooper(value)

    /**
     * Reads from the views most recently applied to that widget id, so each call sees the latest
     * update.
     */
    private fun text(widget: Int, view: Int) = launcher.getViewFor(widget).findViewById<TextView>(view).text.toString()

    private fun rates(widget: Int) = launcher.getViewFor(widget).findViewById<ViewGroup>(R.id.widget_layout_rates)

    @Test
    fun theWidgetShowsTheBalanceAndTheEnabledRatesAndItsButtonsOpenTheAppSettingsAndRefresh() {
        logIn(app, server, "wid@mail.example")

        val id = launcher.createWidget(DalrovelWidgetProvider::class.java, R.layout.widget_layout)
        // Two rate rows show that the rates update has been applied; the balance fields are read
        // only after that.
        await { rates(id).takeIf { it.childCount == 2 } }
        assertEquals(app.getString(R.string.global_word_balance), text(id, R.id.widget_layout_balance_title))
        assertEquals("USD", text(id, R.id.widget_layout_balance_ticker_title))
        // The balance must be filled and must not be the dash that stands for missing or stale
        // data.
        assertFalse(text(id, R.id.widget_layout_balance_value).let { it.isEmpty() || it == "\u2014" })
        val row = rates(id).getChildAt(0)
        assertEquals("BTC/USD", row.findViewById<TextView>(R.id.item_widget_rate_ticker_title).text.toString())
        assertFalse(row.findViewById<TextView>(R.id.item_widget_rate_price_title).text.toString() == "\u2014")

        val host = shadowOf(app)
        // Each click runs the pending intent on the applied views. The root opens StartupActivity,
        // settings opens WidgetActivity, and refresh broadcasts an update that carries only this
        // widget's id.
        launcher.getViewFor(id).findViewById<android.view.View>(R.id.widget_layout_root_view).performClick()
        assertEquals(StartupActivity::class.java.name, host.nextStartedActivity.component!!.className)
        launcher.getViewFor(id).findViewById<android.view.View>(R.id.widget_layout_settings_button).performClick()
        assertEquals(WidgetActivity::class.java.name, host.nextStartedActivity.component!!.className)
        launcher.getViewFor(id).findViewById<android.view.View>(R.id.widget_layout_refresh_button).performClick()
        val refresh = host.broadcastIntents.last()
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, refresh.action)
        assertEquals(id, refresh.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)!!.single())
    }

    @Test
    fun valuesOlderThanAnHourShowAsADash() {
        // Joda time is set 61 minutes back, so once real time is restored, the timestamp stored
        // with the fetched rates is more than an hour old.
        DateTimeUtils.setCurrentMillisFixed(System.currentTimeMillis() - 61 * 60_000L)
        val id = launcher.createWidget(DalrovelWidgetProvider::class.java, R.layout.widget_layout)
        // the rates are fetched an hour and a minute ago, and shown now
        while (repository.widgetTimestampStorable.getSync().value == null) Thread.sleep(10)
        DateTimeUtils.setCurrentMillisSystem()
        // Rows are checked after the clock is restored, so the 61-minute gap is what turns both
        // price and change into dashes.
        val row = await { rates(id).takeIf { it.childCount == 2 } }.getChildAt(0)
        assertEquals("\u2014", row.findViewById<TextView>(R.id.item_widget_rate_price_title).text.toString())
        assertEquals("\u2014", row.findViewById<TextView>(R.id.item_widget_rate_change_title).text.toString())
    }

    @Test
    fun aLightThemeGivesDarkTextAndItsTransparencyStepsBackground() {
        // Preferences are saved before the widget is created, so its first render already uses the
        // light theme.
        val preferences = repository.loadPreferences().blockingGet().apply { theme = WidgetTheme.LIGHT; transparency = 20 }
        repository.savePreferences(preferences).blockingAwait()
        val id = launcher.createWidget(DalrovelWidgetProvider::class.java, R.layout.widget_layout)
        val row = await { rates(id).takeIf { it.childCount == 2 } }.getChildAt(0)
        assertEquals(Color.BLACK, row.findViewById<TextView>(R.id.item_widget_rate_ticker_title).currentTextColor)
        // Theme and transparency together pick the background drawable: light at 20 gives the
        // light20 drawable, dark at 100 gives the plain dark one.
        assertEquals(R.drawable.global_rounded_light20_background, repository.getBackgroundStyle(app, preferences).backgroundDrawableRes)
        // The same object is changed but not saved, so only this direct getBackgroundStyle call
        // sees the dark values.
        preferences.theme = WidgetTheme.DARK
        preferences.transparency = 100
        assertEquals(R.drawable.global_rounded_dark_background, repository.getBackgroundStyle(app, preferences).backgroundDrawableRes)
    }

    @Test
    fun configuringTheWidgetSavesTheSettingsUpdatesItAndReturnsItsId() {
        val id = launcher.createWidget(DalrovelWidgetProvider::class.java, R.layout.widget_layout)
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, WidgetActivity::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val activity = Robolectric.buildActivity(WidgetActivity::class.java, intent).setup().get()
        // A set spinner adapter shows that the activity has finished binding the stored
        // preferences.
        await { activity.spinner.adapter }

        // Each control saves at once, so every step polls the stored preferences rather than
        // waiting for the save item.
        activity.lightBackgroundButton.performClick()
        await { repository.widgetPreferencesStorable.getSync().takeIf { it.theme == WidgetTheme.LIGHT } }
        activity.rateButton1.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.item_widget_rate_button_switch).isChecked = false
        await { repository.widgetPreferencesStorable.getSync().takeIf { !it.rates[0].enabled } }
        val seekBar = activity.transparencySeekBar
        // A seek bar change does not reach the listener in this shadow until onStopTrackingTouch
        // is called by hand, as at the end of a drag.
        seekBar.progress = 12
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        // Progress 12 is stored as transparency 15, so the stored value is derived from the
        // progress rather than copied from it.
        assertEquals(15, await { repository.widgetPreferencesStorable.getSync().takeIf { it.transparency != 100 } }.transparency)
        // Position 1 in the spinner is saved as the widgetInfo entry with ordinal 1.
        activity.spinner.setSelection(1)
        await { repository.widgetPreferencesStorable.getSync().takeIf { it.widgetInfo.ordinal == 1 } }

        // a pair is replaced through the pair search, in edit mode for that pair
        activity.rateButton2.performClick()
        // The tap on the second pair starts the search screen; its intent is taken from the
        // application's shadow and launched by hand.
        val search = Robolectric.buildActivity(ViewControllerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        search.findViewById<EditText>(R.id.view_search_currency_toolbar_edit_text).setText("eth eur")
        val list = search.findViewById<RecyclerView>(R.id.view_controller_recycler_view)
        // Search results arrive asynchronously, so the bound rows are scanned until one reads
        // ETH/EUR, and that row is clicked.
        await { (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
                .firstOrNull { it.findViewById<TextView>(R.id.item_search_currency_or_rate_left_text).text == "ETH/EUR" } }.performClick()
        await { search.takeIf { it.isFinishing } }
        // The label changes from its earlier pair only once the search result has come back to the
        // settings screen.
        assertEquals("ETH/EUR", await { activity.rateButton2.findViewById<TextView>(R.id.item_widget_rate_button_label).text.takeIf { it != "ETH/USD" } })

        // Save returns RESULT_OK with the widget id in EXTRA_APPWIDGET_ID, as a configuration
        // activity does, and broadcasts an update.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.save))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(id, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, shadowOf(app).broadcastIntents.last().action)
        // One row is left because the first rate was switched off above, and its text is black
        // because of the light theme chosen above.
        val row = await { rates(id).takeIf { it.childCount == 1 } }.getChildAt(0)
        assertEquals(Color.BLACK, row.findViewById<TextView>(R.id.item_widget_rate_ticker_title).currentTextColor)
    }

    @Test
    fun fromThePreferencesTheSettingsApplyWhenTheScreenCloses() {
        logIn(app, server, "wset@mail.example")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.screenNavigation.navigate(PreferencesViewController::class.java, EmptyState)
        shadowOf(Looper.getMainLooper()).idle()
        // The preferences button starts WidgetActivity; its intent is read from MainActivity's
        // shadow and launched by hand.
        main.findViewById<android.view.View>(R.id.view_controller_preferences_widget_button).performClick()
        val settings = Robolectric.buildActivity(WidgetActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        settings.get().lightBackgroundButton.performClick()
        await { repository.widgetPreferencesStorable.getSync().takeIf { it.theme == WidgetTheme.LIGHT } }
        // There is no save item in this mode, so the update must come from leaving the screen.
        assertEquals(null, shadowOf(settings.get()).optionsMenu.findItem(R.id.save))
        // Pausing and stopping the activity is what sends the widget update broadcast checked
        // below.
        settings.pause().stop()
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, shadowOf(app).broadcastIntents.last().action)
    }
}
