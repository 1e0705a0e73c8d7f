/*
 * Drives a card send that needs an SMS second factor through the confirmation and finish screens
 * under Robolectric. sendWithSmsCode makes the first send request straight through the API and
 * checks that it asks for SMS. It then opens the confirmation screen with a matching
 * PaymentConfirmationState, types the code the test server last issued, presses send and returns
 * the screen that opens next. signUpWithSms has to run first, so that the account exists and has
 * SMS as its second factor. The rating tests send twice and then act on the rating dialog shown
 * after the second send.
 */
package com.dalrovel.android.ui.sendpayment

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.di.config.PaymentConfirmationState
import app.model.SendPaymentModel
import app.payment.Currency2
import app.payment.PaymentConfiguration
import com.dalrovel.android.R
import com.dalrovel.android.api.ConfigurationType
import com.dalrovel.android.api.TwoFactorType
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/**
 * A send with a second factor: the send form's first request asks for the code, the confirmation screen takes it,
 * the finish screen says what was sent. The second successful send asks for a rating.
 */
@RunWith(RobolectricTestRunner::class)
class SendConfirmationTest : PaymentScreensBase() {

    /** As the send form does: the first request, then the confirmation screen it opens for the SMS code. */
    private fun sendWithSmsCode(amount: String, template: String?): FragmentActivity {
        val model = SendPaymentModel(PaymentConfiguration.CARD, "usd", Currency2.USD, BigDecimal(amount), "4111111111111111",
                null, null, true, null)
        val api = app.applicationComponent.cryptoRepository.get().api
        // No code is passed in the last argument, so the server answers with the second factor it
        // expects. Asserting SMS here fails early if the account was not switched to SMS.
        assertEquals(TwoFactorType.SMS, api.send(ConfigurationType.CARD, "usd", model.amount, model.address, null, null, null, null, null)
                .blockingGet().twoFactor)
        // The template flag comes from the name: null saves no template, while "rent" asks for one
        // saved under that name.
        val confirmation = open(PaymentConfirmationViewController::class.java,
                PaymentConfirmationState(model, template != null, template, TwoFactorType.SMS, BigDecimal("0.02"), ""))
        // The code is read back from the test server for the signed-up email, so it is never
        // written into the test.
        confirmation.view<TextInputLayout>(R.id.view_controller_payment_confirmation_edit_text_code).editText!!
                .setText(server.lastCode("ann@mail.example"))
        confirmation.view<TextView>(R.id.view_controller_payment_confirmation_send_button).performClick()
        // The cast to FragmentActivity is needed because the callers look up fragments through
        // supportFragmentManager.
        return confirmation.next() as FragmentActivity
    }

    private fun signUpWithSms() {
        signUp()
        // The account must exist before its second factor can be set, so signUp comes first.
        server.setSecondFactor("ann@mail.example", "sms")
    }

    @Test
    fun theConfirmationScreenTakesTheCodeAndTheFinishScreenSaysWhatWasSent() {
        signUpWithSms()
        val finish = sendWithSmsCode("100", "rent")
        assertEquals("You sent 100 USD to 4111111111111111", finish.view<TextView>(R.id.view_controller_finish_action_description).text)
        // compareTo ignores scale, so a balance of 898.00 still equals BigDecimal(898); equals
        // would fail on the scale difference.
        assertEquals(0, BigDecimal(898).compareTo(balance("USD")))
        val templates = app.applicationComponent.sortRepository.get().templatesApi.getTemplates(null).blockingGet().templates
        // The template name given to the confirmation state is saved on the server exactly once.
        assertEquals(listOf("rent"), templates.map { it.name })
    }

    private fun rateAfterTheSecondSend(stars: Float): Intent {
        signUpWithSms()
        // After the first send no fragment has the tag "100", so the rating is not offered yet.
        assertNull(sendWithSmsCode("10", null).supportFragmentManager.findFragmentByTag("100"))
        val finish = sendWithSmsCode("10", null)
        val rating = await { finish.supportFragmentManager.findFragmentByTag("100") as DialogFragment? }.dialog!!
        rating.findViewById<RatingBar>(R.id.dialog_rate_app_rating_bar).rating = stars
        rating.findViewById<View>(R.id.dialog_rate_app_button_proceed).performClick()
        // Lets the proceed click's follow-up alert appear before the latest dialog is read.
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(R.id.dialog_alert_positive_button).performClick()
        // Returns the activity that the alert's positive button started.
        return shadowOf(finish as Activity).nextStartedActivity
    }

    @Test
    fun fourStarsOpenTheStorePage() =
            assertEquals("market://details?id=com.dalrovel.android", rateAfterTheSecondSend(4f).data.toString())

    @Test
    fun threeStarsWriteAnEmail() {
        val mailApp = ComponentName("mail.example", "mail.example.Compose")
        // Registers an activity that handles ACTION_SENDTO with the mailto scheme, so a mail
        // intent has somewhere to resolve.
        shadowOf(app.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(mailApp,
                IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto"); addCategory(Intent.CATEGORY_DEFAULT) })
        // The started intent carries the actual mail intent in EXTRA_INTENT, and that inner intent
        // is the one checked.
        val mail = rateAfterTheSecondSend(3f).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO to "mailto", mail.action to mail.data!!.scheme)
    }
}
