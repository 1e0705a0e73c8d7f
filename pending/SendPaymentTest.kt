package com.dalrovel.android.ui.sendpayment

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.textfield.TextInputLayout
import app.di.config.PaymentDetailsState
import app.model.PaymentType
import app.payment.PaymentConfiguration
import com.dalrovel.android.R
import com.dalrovel.android.ui.view.CustomEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** D1: a send from a wallet's speed dial, through the form, the second factor and the finish screen. */
@RunWith(RobolectricTestRunner::class)
class SendPaymentTest : PaymentScreensBase() {

    @Test
    fun cryptoSendWithoutSecondFactorIsSentAtOnceAndTheFinishScreenSaysWhat() {
        signUp()
        val form = open(PaymentDetailsViewController::class.java,
                PaymentDetailsState(PaymentType(PaymentConfiguration.CRYPTO, emptyList()), initialTicker = "BTC"))
        await { form.view<TextView>(R.id.view_controller_payment_details_fee).text.takeIf { it.isNotEmpty() } }
        form.view<CustomEditText>(R.id.view_controller_payment_details_amount_edit_text).setText("0.1")
        form.view<CustomEditText>(R.id.view_controller_payment_details_address_edit_text).setText("btcfriend")
        form.view<TextView>(R.id.view_controller_payment_details_continue_button).performClick()

        val finish = form.next()
        val description = finish.view<TextView>(R.id.view_controller_finish_action_description).text.toString()
        assertTrue(description, description.contains("0.1") && description.contains("BTC") && description.contains("btcfriend"))
        assertTrue(balance("BTC") < BigDecimal("0.4"))
    }

    @Test
    fun fiatSendWithSmsCodeGoesThroughTheConfirmationScreenAndSavesTheTemplate() {
        signUp()
        server.setSecondFactor("ann@mail.example", "sms")
        val form = open(PaymentDetailsViewController::class.java,
                PaymentDetailsState(PaymentType(PaymentConfiguration.CARD, emptyList()), initialTicker = "USD"))
        await { form.view<TextView>(R.id.view_controller_payment_details_fee).text.takeIf { it.isNotEmpty() } }
        form.view<CustomEditText>(R.id.view_controller_payment_details_amount_edit_text).setText("100")
        form.view<CustomEditText>(R.id.view_controller_payment_details_address_edit_text).setText("4111111111111111")
        form.view<SwitchCompat>(R.id.view_controller_payment_details_save_as_template_switch).isChecked = true
        form.view<EditText>(R.id.view_controller_payment_details_save_as_template_edit_text).setText("rent")
        form.view<TextView>(R.id.view_controller_payment_details_continue_button).performClick()

        val confirmation = form.next()
        confirmation.view<TextInputLayout>(R.id.view_controller_payment_confirmation_edit_text_code).editText!!
                .setText(server.lastCode("ann@mail.example"))
        confirmation.view<TextView>(R.id.view_controller_payment_confirmation_send_button).performClick()

        val finish = confirmation.next()
        val text = finish.view<TextView>(R.id.view_controller_finish_action_description).text.toString()
        assertTrue(text, text.contains("100.00 USD"))
        assertTrue(balance("USD") < BigDecimal("900"))
        val templates = app.applicationComponent.sortRepository.get().templatesApi.getTemplates(null).blockingGet().templates
        assertEquals(listOf("rent"), templates.map { it.name })
    }
}
