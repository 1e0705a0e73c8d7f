/*
 * Drives the preferences tab: each of its rows opens the screen or action it should, the base
 * currency and a notification switch are changed on the server, and the support tab loads its
 * contact page in the device language. Each test starts from preferences(), which logs in, opens
 * the tab and waits until the base currency shows USD and the currency chooser has its wallets.
 * Only then are rows tapped, so a tap never lands on a screen that is still loading. Server-side
 * effects are checked by reading back through the API or by reopening a screen.
 */
package com.dalrovel.android.ui.main

import app.currency.select.CurrencySelectionViewModel
import app.viewmodel.LifecycleViewModelProviders
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.activities.WidgetActivity
import com.dalrovel.android.ui.pin.verify.ChangeVerifyPinViewController
import com.dalrovel.android.ui.preferences.ChangeBaseCurrencyViewController
import com.dalrovel.android.ui.preferences.notifications.NotificationsViewController
import com.dalrovel.android.ui.templates.TemplatesViewController
import com.dalrovel.android.ui.walletsmanagement.WalletsManagementViewController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The preferences tab and what its rows open: base currency, notifications; the support tab and language. */
class PreferencesScreensTest : MainShellTest() {

    /**
     * Reads which view controller fills the container from the fragment's "VIEW_CONTROLLER_CLASS"
     * argument; null while no fragment or no arguments are there.
     */
    private fun MainActivity.topScreen() = supportFragmentManager.findFragmentById(R.id.fragment_container)
            ?.arguments?.getSerializable("VIEW_CONTROLLER_CLASS")

    private fun preferences(): MainActivity = loggedIn().apply {
        tap(R.id.fragment_main_navigation_preferences)
        await { shown<TextView>(R.id.view_controller_preferences_base_currency_button)?.text?.toString()?.takeIf { it == "USD" } }
        // the base-currency chooser lists the wallets, read after the currency has loaded
        val tab = supportFragmentManager.fragments.first { it.isVisible && it.id == R.id.fragment_main_content }
        await { LifecycleViewModelProviders.of(tab).get(CurrencySelectionViewModel::class.java)
                .wallets.value?.takeIf { it.isNotEmpty() } }
        Unit
    }

    @Test
    fun eachPreferencesRowOpensItsScreenOrAction() {
        val main = preferences()
        assertEquals(email, main.shown<TextView>(R.id.view_preferences_toolbar_email)!!.text.toString())
        // Each row is paired with the view controller class it must open; after each check the
        // test goes back and waits for USD again before the next tap.
        mapOf(R.id.view_controller_preferences_wallets_button to WalletsManagementViewController::class.java,
                R.id.view_controller_preferences_templates_button to TemplatesViewController::class.java,
                R.id.view_controller_preferences_notifications_button to NotificationsViewController::class.java,
                R.id.view_controller_preferences_base_currency_button to ChangeBaseCurrencyViewController::class.java
        ).forEach { (row, screen) ->
            main.tap(row)
            // await returns only once the top screen is the expected class, so a screen still
            // changing is not misread.
            assertEquals(screen, await { main.topScreen()?.takeIf { it == screen } })
            main.onBackPressed()
            idle()
            // the preferences screen is built again: its base-currency row answers once the currency is loaded
            await<String> { main.shown<TextView>(R.id.view_controller_preferences_base_currency_button)?.text?.toString()?.takeIf { it == "USD" } }
        }
        main.tap(R.id.view_controller_preferences_widget_button)
        // nextStartedActivity takes the intent off Robolectric's queue, so each check reads just
        // the activity started by the tap before it.
        assertEquals(WidgetActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.tap(R.id.view_controller_preferences_change_pin_button)
        assertEquals(ChangeVerifyPinViewController::class.java,
                shadowOf(main).nextStartedActivity.getSerializableExtra(ViewControllerActivity.EXTRA_VIEW_CONTROLLER))
        main.tap(R.id.view_controller_preferences_exit_button)
        // The exit row opens a dialog rather than leaving at once; its message is the logout
        // confirmation title.
        assertEquals(main.getString(R.string.common_logout_confirmation_title),
                ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_alert_message).text.toString())
    }

    @Test
    fun theBaseCurrencyIsChangedOnTheServer() {
        val main = preferences()
        main.tap(R.id.view_controller_preferences_base_currency_button)
        main.tapRow(R.id.view_controller_recycler_view, "EUR")
        await { main.shown<TextView>(R.id.view_controller_preferences_base_currency_button)?.text?.toString()?.takeIf { it == "EUR" } }
        // Reads the base currency back from the server through the API, so the check covers the
        // server and not only the label.
        assertEquals("EUR", app.applicationComponent.cryptoRepository.get().api.getBaseCurrency(null).blockingGet().currency)
    }

    /**
     * Waits for at least two rows and takes the switch of the second; being called again after a
     * reopen, it waits on the rebuilt list each time.
     */
    private fun MainActivity.secondSwitch() = await { shown<RecyclerView>(R.id.view_controller_recycler_view)?.rows()?.takeIf { it.size > 1 } }[1]
            .findViewById<SwitchCompat>(R.id.item_wallets_management_switch)

    @Test
    fun aNotificationTypeIsSwitchedOnTheServer() {
        val main = preferences()
        main.tap(R.id.view_controller_preferences_notifications_button)
        val was = main.secondSwitch().isChecked
        (main.secondSwitch().parent as android.view.View).performClick()
        await { main.secondSwitch().isChecked.takeIf { it != was } }
        // Going back and reopening builds the notifications screen anew, so the state read next
        // does not come from the view that was clicked.
        main.onBackPressed()
        idle()
        main.tap(R.id.view_controller_preferences_notifications_button)
        assertNotEquals(was, main.secondSwitch().isChecked) // read again from the server
    }

    /**
     * The "fr" qualifier gives the test a French device locale.
     */
    @Test
    @Config(qualifiers = "fr")
    fun theSupportTabLoadsTheContactPageInTheDeviceLanguageWhichEachRequestCarries() {
        val main = loggedIn()
        // server.lastLang is the language of the last request the server got, here one sent during
        // login, before any support screen opens.
        assertEquals("fr", server.lastLang)
        main.tap(R.id.fragment_main_navigation_support)
        val web = await { main.findViewById<WebView>(R.id.view_controller_web_view_content) }
        assertEquals("https://fr.vendor.example/contact?webview=true", shadowOf(web).lastLoadedUrl)
    }
}
