/*
 * Runs the payment jobs end to end through the screens: sending crypto, a send blocked by a
 * remittance hold, a scanned code filling the form, fiat sent by each withdrawal method, and a
 * fiat top-up through a web page. Each test opens the shell, opens a wallet, and taps an action of
 * its speed dial. Forms are filled through their CustomEditText fields and submitted with the
 * continue button. The finish screen the form starts is then built from its intent and read, and
 * balances are checked afterwards.
 */
package com.dalrovel.android.ui.sendpayment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.dalrovel.android.R
import com.dalrovel.android.ui.ShellScreensBase
import com.dalrovel.android.ui.view.CustomEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/** The payment jobs through the screens, from a wallet opened on the main shell's balance tab. */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest : ShellScreensBase() {

    private fun text(id: Int) = find<CustomEditText>(id)

    /**
     * A CustomEditText shows its validation message in an inner error text view; this returns that
     * message.
     */
    private fun error(id: Int) = text(id).findViewById<TextView>(R.id.view_custom_edit_text_error_text).text.toString()

    /** The send form opened from the wallet's speed dial, once its fee is loaded. */
    private fun sendForm(wallet: String) {
        openWallet(wallet)
        // The second child of the "Send" speed-dial entry takes the click. The non-empty fee text
        // is what marks the form as loaded.
        speedDial("Send").getChildAt(1).performClick()
        await { find<TextView>(R.id.view_controller_payment_details_fee).text.takeIf { it.isNotEmpty() } }
    }

    /**
     * Sets both fields, presses continue and idles, so an error or the started finish screen is in
     * place before the test reads it.
     */
    private fun fill(amount: String, address: String) {
        text(R.id.view_controller_payment_details_amount_edit_text).setText(amount)
        text(R.id.view_controller_payment_details_address_edit_text).setText(address)
        find<View>(R.id.view_controller_payment_details_continue_button).performClick()
        idle()
    }

    /** The finish screen the form started, started in turn: its description. */
    private fun finished(): String = start(finishIntent()).view<TextView>(R.id.view_controller_finish_action_description).text.toString()

    /**
     * Each await try pops one started intent, so intents aimed at other activities are consumed
     * and skipped until one for a ViewControllerActivity comes.
     */
    private fun finishIntent() = await { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className?.endsWith("ViewControllerActivity") == true } }

    @Test
    fun cryptoIsSentAtOnceWithoutSecondFactorAfterTheAmountIsChecked() {
        main()
        sendForm("Bitcoin")
        // the comment and the template name show once their switches are on
        val fields = listOf(R.id.view_controller_payment_details_extra_field_edit_text, R.id.view_controller_payment_details_save_as_template_edit_text).map { find<View>(it) }
        // Both the comment and the template-name fields start hidden.
        assertEquals(listOf(false, false), fields.map { it.visibility == View.VISIBLE })
        val switches = listOf(R.id.view_controller_payment_details_extra_field_switch, R.id.view_controller_payment_details_save_as_template_switch).map { find<CompoundButton>(it) }
        switches.forEach { it.isChecked = true }
        assertEquals(listOf(true, true), fields.map { it.visibility == View.VISIBLE })
        // Turned off again, so the sends below go out with neither option.
        switches.forEach { it.isChecked = false }
        // 0.00000001 BTC fails the minimum; 0.6 then exceeds the maximum, here above the 0.5 BTC
        // the wallet holds.
        fill("0.00000001", "btcfriend")
        assertEquals("The amount is below the minimum", error(R.id.view_controller_payment_details_amount_edit_text))
        fill("0.6", "btcfriend")
        assertEquals("The amount is above the maximum", error(R.id.view_controller_payment_details_amount_edit_text))
        fill("0.1", "btcfriend")
        assertEquals("You sent 0.1 BTC to btcfriend", finished())
        // 0.5 − 0.1 = 0.4; the bound is ≤ so that a fee taken as well still passes.
        assertTrue(balance("BTC") <= BigDecimal("0.4"))
    }

    @Test
    fun anAccountUnderARemittanceHoldIsToldSendingIsBlockedAndSendsNothing() {
        main { server.setRemittanceHold(email, 5) }
        openWallet("Bitcoin")
        speedDial("Send").getChildAt(1).performClick()
        // Under the hold, tapping Send goes straight to a finish screen instead of the form.
        val blocked = finishIntent()
        val finish = start(blocked)
        assertEquals("Payment failed", finish.view<TextView>(R.id.view_controller_finish_action_title).text.toString())
        assertEquals("Sending is blocked for 5 hours", finish.view<TextView>(R.id.view_controller_finish_action_description).text.toString())
        // closing it leaves the form for the wallet
        shadowOf(main).receiveResult(blocked, Activity.RESULT_OK, null)
        topIs(R.id.view_pager)
        // Still the full 0.5 BTC: nothing was sent.
        assertEquals(BigDecimal("0.5"), balance("BTC"))
    }

    @Test
    fun aScannedCodeFillsAddressAmountAndComment() {
        main()
        sendForm("Bitcoin")
        // The scan menu item starts the QR scanner for a result; the scanned text then goes back
        // as the "SCAN_RESULT" extra.
        shadowOf(main).clickMenuItem(R.id.scan)
        val scan = await { shadowOf(main).nextStartedActivityForResult }
        assertTrue(scan.intent.component!!.className.endsWith("QRScannerCaptureActivity"))
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "bitcoin:1Ab9?amount=0.25&label=rent"))
        idle()
        assertEquals("1Ab9", text(R.id.view_controller_payment_details_address_edit_text).getText())
        assertEquals("0.25", text(R.id.view_controller_payment_details_amount_edit_text).getText())
        // The code's label lands in the comment field.
        assertEquals("rent", find<EditText>(R.id.view_controller_payment_details_extra_field_edit_text).text.toString())
    }

    @Test
    fun fiatIsSentByEachMethodOffered() {
        main()
        sendForm("Dollar")
        val methods = find<Spinner>(R.id.view_controller_payment_details_withdrawal_spinner)
        val fees = mutableListOf<String>()
        // For each withdrawal method: select it, wait for its fee, fill in recipient, amount and
        // IBAN, submit and read the finish screen.
        val sent = (0 until methods.count).map { position ->
            methods.setSelection(position)
            idle()
            fees += await { find<TextView>(R.id.view_controller_payment_details_fee).text.takeIf { it.isNotEmpty() } }.toString()
            text(R.id.view_controller_payment_details_recipient_edit_text).setText("Ann Example")
            fill("10", "DE89370400440532013000")
            finished()
        }
        // List(5) only matches if the spinner offers five methods and every send reaches its
        // finish screen.
        assertEquals(List(5) { "You sent 10.00 USD to DE89370400440532013000" }, sent)
        // the server's fee fractions shown as percentages: 2 %, and 0.5 % for SEPA
        assertEquals(setOf("Fee: 2.00%", "Fee: 0.50%"), fees.toSet())
        // Five sends of 10 USD make 50 USD; the upper bound leaves room for fees.
        assertTrue(balance("USD") <= BigDecimal(950))
    }

    @Test
    fun aFiatWalletIsToppedUpOnThePaymentPage() {
        main()
        openWallet("Dollar")
        speedDial("Top up").getChildAt(1).performClick()
        find<EditText>(R.id.view_controller_top_up_account_amount_edit_text).setText("50")
        // The continue button is waited on until the amount has enabled it.
        await { find<View>(R.id.view_controller_top_up_account_continue_button).takeIf { it.isEnabled } }.performClick()
        val web = await { top().findViewById<WebView>(R.id.view_controller_web_view_content) }
        val page = shadowOf(web).lastLoadedUrl
        // The top-up page is one served by the local server.
        assertTrue(page, page.startsWith(server.url()))
        val client = shadowOf(web).webViewClient
        // a page that failed to load: Retry loads it again, and the page that then loads is shown
        val request = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ -> false }
        client.onReceivedError(web, request as WebResourceRequest, object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "offline"
        })
        idle()
        // After the load error the web view is hidden, with the retry view shown instead.
        assertEquals(View.GONE, web.visibility)
        find<View>(R.id.view_empty_button).performClick()
        // Started and finished are reported for the same page, as a successful reload would report
        // them.
        client.onPageStarted(web, page, null)
        client.onPageFinished(web, page)
        idle()
        assertEquals(View.VISIBLE, web.visibility)
        // shouldOverrideUrlLoading returning true means the app takes the deposit_success=false
        // URL itself and starts the failure finish screen.
        assertTrue(client.shouldOverrideUrlLoading(web, "$page&deposit_success=false"))
        assertEquals("Top-up failed", finished())
        // the finish screen closed (not OK): the page handles the next result; a success ends on the wallet
        shell.pause().resume()
        assertTrue(client.shouldOverrideUrlLoading(web, "$page&deposit_success=true"))
        val success = finishIntent()
        // The success screen repeats the 50 USD entered on the form.
        assertEquals("Top-up of 50 USD is done", start(success).view<TextView>(R.id.view_controller_finish_action_description).text.toString())
        shadowOf(main).receiveResult(success, Activity.RESULT_OK, null)
        topIs(R.id.view_pager)
    }
}
