/*
 * These tests drive the app from its launcher activity through routing, onboarding, the utilities
 * menu in the main shell, the rooted-device warning, the outdated-version dialog and the one-time
 * hint, each against its own local server. launch resolves the single launcher activity, starts
 * it, then starts and returns the activity it opens, and screenOf reads which view controller that
 * activity was asked to show. Two things decide the route: the onboarding_completed flag and a
 * saved user row. With neither, the route goes to onboarding; with the flag alone, to login; with
 * both, to MainActivity.
 */
package com.dalrovel.android.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.database.entity.UserInfoEntity
import com.dalrovel.android.DalrovelApp
import com.dalrovel.android.R
import com.dalrovel.android.BuildConfig
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.dalrovel.android.ui.converter.ConverterViewController
import com.dalrovel.android.ui.currencyrate.CurrencyRateViewController
import com.dalrovel.android.ui.login.LoginViewController
import com.dalrovel.android.ui.onboarding.OnboardingViewController
import com.dalrovel.android.ui.portfolio.PortfolioViewController
import com.dalrovel.android.ui.ratedynamics.RateDynamicsViewController
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import server.ExchangeServer

/** The start path from the manifest's launcher: routing, onboarding, the main shell and its dialogs. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    /**
     * The URL property is set while the test object is built, so the app's requests go to this
     * test's server.
     */
    private val server = ExchangeServer(0).start().also { System.setProperty("dalrovel.api.url", it.url()) }
    private val app = RuntimeEnvironment.getApplication() as DalrovelApp
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun notRooted() = ReflectionHelpers.setStaticField(Build::class.java, "TAGS", "release-keys")

    @After
    fun tearDown() = server.stop()

    /**
     * Twenty rounds of draining the main looper with a 20 ms sleep each, about 400 ms in all, let
     * results from background threads post back and be handled.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // Draining after setup lets the activity's startup work, such as routing to the next
        // screen, run before the caller checks what it started.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** Starts the launcher activity and returns the activity it opens. */
    private fun launch(): Activity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails if the manifest declares no launcher activity or more than one.
        val info = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        // The launcher activity itself is not returned. The activity it starts is started in turn
        // and returned, so the launcher must have started one.
        return start(shadowOf(start(intent.setClassName(info.packageName, info.name))).nextStartedActivity)
    }

    private fun screenOf(activity: Activity) =
            activity.intent.getSerializableExtra(ViewControllerActivity.EXTRA_VIEW_CONTROLLER)

    private fun signIn() {
        prefs.edit().putBoolean("onboarding_completed", true).commit()
        // A stored user row makes the app take the user as signed in. The save runs on io and is
        // awaited, keeping database work off the main thread.
        Completable.fromAction { app.database.rateDao().saveUserInfo(UserInfoEntity(0, "a@mail.example", "key", "pin", "salt", false, 0)) }
                .subscribeOn(Schedulers.io()).blockingAwait()
    }

    /**
     * Returns the last dialog that is still showing and contains the given view, or null. Earlier
     * dialogs stay in the shown list until ShadowDialog.reset.
     */
    private fun shownDialogWith(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    @Test
    fun a1_startRoutesToOnboardingThenLoginThenMainShell() {
        assertEquals(OnboardingViewController::class.java, screenOf(launch()))
        prefs.edit().putBoolean("onboarding_completed", true).commit()
        assertEquals(LoginViewController::class.java, screenOf(launch()))
        signIn()
        assertTrue(launch() is MainActivity)
    }

    @Test
    fun a2_onboardingPagesNextAndCloseGoBackToTheStart() {
        val onboarding = launch()
        val pager = onboarding.findViewById<ViewPager>(R.id.view_controller_onboarding_pager)
        // There are four onboarding pages, and the dot indicator has one tab per page.
        assertEquals(4, pager.adapter!!.count)
        val dots = onboarding.findViewById<TabLayout>(R.id.view_controller_onboarding_layout_dots)
        assertEquals(4, dots.tabCount)
        // Next moves the pager and the dots together from position 0 to 1. The title is read from
        // the pager's second child view.
        onboarding.findViewById<View>(R.id.view_controller_onboarding_next).performClick()
        idle()
        assertEquals(1, pager.currentItem)
        assertEquals(1, dots.selectedTabPosition)
        assertEquals(app.getString(R.string.common_onboarding_wallet_title),
                pager.getChildAt(1).findViewById<TextView>(R.id.view_controller_onboarding_title).text.toString())
        // Close finishes onboarding and restarts StartupActivity. The restart routes to login even
        // though the flag was never set here, so closing marks onboarding as completed.
        onboarding.findViewById<View>(R.id.view_controller_onboarding_close).performClick()
        assertTrue(onboarding.isFinishing)
        val restart = shadowOf(onboarding).nextStartedActivity
        assertEquals(StartupActivity::class.java.name, restart.component!!.className)
        assertEquals(LoginViewController::class.java, screenOf(start(shadowOf(start(restart)).nextStartedActivity)))
    }

    @Test
    fun m1_utilitiesOpenConverterPortfolioMyRatesAndRateDynamics() {
        signIn()
        val main = launch() as MainActivity
        // Each utilities button opens its screen in the fragment container, and the screen is read
        // from the top fragment's VIEW_CONTROLLER_CLASS argument.
        main.findViewById<View>(R.id.fragment_main_navigation_utilities).performClick()
        idle()
        mapOf(R.id.view_controller_login_converter_button to ConverterViewController::class.java,
                R.id.view_controller_login_portfolio_button to PortfolioViewController::class.java,
                R.id.view_controller_login_my_rates_button to CurrencyRateViewController::class.java,
                R.id.view_controller_login_my_rate_dynamics_button to RateDynamicsViewController::class.java
        ).forEach { (button, screen) ->
            main.findViewById<View>(button).performClick()
            idle()
            val top = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
            assertEquals(screen, top.requireArguments().getSerializable("VIEW_CONTROLLER_CLASS"))
            // Going back after each screen returns to the utilities list so the next button can be
            // found, and the shell must not finish.
            main.onBackPressed()
            idle()
        }
        assertTrue(!main.isFinishing)
    }

    @Test
    fun b7_aRootedDeviceGetsAWarning() {
        // test-keys in Build.TAGS makes the app take the device as rooted.
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", "test-keys")
        signIn()
        launch()
        // single() also fails if the warning is shown more than once.
        val alert = ShadowDialog.getShownDialogs().single { dialog -> dialog.isShowing &&
                dialog.findViewById<TextView>(R.id.dialog_alert_message)?.text == app.getString(R.string.android_root_device_alert_message) }
        assertTrue(alert.isShowing)
    }

    @Test
    fun b8_anOutdatedVersionErrorOffersTheUpdate() {
        // A minimum one above the app's own version code makes the server reject the login as
        // outdated.
        server.minVersion = BuildConfig.VERSION_CODE + 1
        prefs.edit().putBoolean("onboarding_completed", true).commit()
        val login = launch()
        login.findViewById<TextInputLayout>(R.id.view_controller_login_edit_text_email).editText!!.setText("a@mail.example")
        login.findViewById<TextInputLayout>(R.id.view_controller_login_edit_text_password).editText!!.setText("secret7")
        login.findViewById<View>(R.id.view_controller_login_button_log_in).performClick()
        // Polls up to 100 times, each after an idle() of about 400 ms, so it waits about 40
        // seconds at most for the alert; firstNotNullOf throws if none appears.
        val dialog = (1..100).firstNotNullOf { idle(); shownDialogWith(R.id.dialog_alert_message) }
        assertEquals("Please update the app", dialog.findViewById<TextView>(R.id.dialog_alert_message).text.toString())
        dialog.findViewById<TextView>(R.id.dialog_alert_positive_button).performClick()
        // The positive button starts a market link for the app's package.
        assertEquals("market://details?id=com.dalrovel.android", shadowOf(login).nextStartedActivity.dataString)
    }

    @Test
    fun m5_theHideWalletsHintIsShownOnce() {
        signIn()
        launch()
        // The first start shows the hint; pressing its button dismisses it, and the second start
        // below does not show it again.
        shownDialogWith(R.id.dialog_hint_button)!!.findViewById<View>(R.id.dialog_hint_button).performClick()
        idle()
        // Clearing the shown-dialog list keeps the first launch's hint from being found after the
        // second launch.
        ShadowDialog.reset()
        launch()
        assertNull(shownDialogWith(R.id.dialog_hint_button))
    }
}
