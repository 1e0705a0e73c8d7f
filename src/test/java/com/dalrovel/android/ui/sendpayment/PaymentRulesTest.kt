/*
 * Checks two rules without screens: the send form's amount and address checks in SendViewModel,
 * and the parsing of a scanned payment code by QrPaymentParser. The view model is set up with a
 * single crypto fee and fed amounts; for each one the first error it sets, or its validity, is
 * read back. The parser is given scan results as the scanner would return them.
 */
package com.dalrovel.android.ui.sendpayment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.di.config.SendViewModel
import app.model.PaymentType
import app.payment.PaymentConfiguration
import app.qr.QrPaymentParser
import com.dalrovel.android.DalrovelApp
import com.dalrovel.android.api.Fee
import com.google.zxing.integration.android.IntentIntegrator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ExchangeServer
import java.math.BigDecimal

/** The amount rules of the send form and the parsing of a scanned payment QR code. */
@RunWith(RobolectricTestRunner::class)
class PaymentRulesTest {
    /**
     * Starts the server on port 0 and puts its URL in the "dalrovel.api.url" property as soon as
     * the test object is built.
     */
    private val server = ExchangeServer(0).start().also { System.setProperty("dalrovel.api.url", it.url()) }

    @After
    fun tearDown() = server.stop()

    @Test
    fun theAmountIsCheckedAgainstTheMinimumAndTheAvailableBalance() {
        val vm = (RuntimeEnvironment.getApplication() as DalrovelApp).factory.create(SendViewModel::class.java)
        // Limits: minimum 0.001 and maximum 10, with 0.5 confirmed.
        val fee = Fee().apply { minAmount = BigDecimal("0.001"); maxAmount = BigDecimal("10"); confirmed = BigDecimal("0.5") }
        vm.transactionState.value = PaymentType(PaymentConfiguration.CRYPTO, listOf(fee))
        vm.selectedFee.value = fee
        // Clears the earlier error and validity first, so each result comes from this submit
        // alone; it returns the amount error, else the address error, else the validity.
        fun submit(amount: String, address: String = "1Abc"): String? {
            vm.amountError.value = null
            vm.validity.value = false
            vm.submitSend(amount, address, "", false, "")
            shadowOf(Looper.getMainLooper()).idle()
            return vm.amountError.value?.message ?: vm.addressError.value?.message ?: "valid=${vm.validity.value}"
        }
        assertEquals("Fill in the field", submit(" "))
        assertEquals("The format is not correct", submit("1.2.3"))
        // 0.0009 < 0.001 fails the minimum.
        assertEquals("The amount is below the minimum", submit("0.0009"))
        // 0.51 is rejected although maxAmount is 10: it is over the confirmed 0.5, which caps the
        // amount here.
        assertEquals("The amount is above the maximum", submit("0.51"))
        assertEquals("Fill in the field", submit("0.5", address = ""))
        // Exactly 0.5 passes, so the cap includes the confirmed amount.
        assertEquals("valid=true", submit("0.5"))
    }

    @Test
    fun aScannedPaymentCodeGivesCurrencyAddressAmountAndLabel() {
        fun scan(content: String) = QrPaymentParser.parseScanResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                Intent().putExtra("SCAN_RESULT", content))
        // The scheme gives the currency, the hyphen is dropped from the address, and amount and
        // label come from the query.
        val result = scan("bitcoin:1A-b9?amount=0.25&label=rent")!!
        assertEquals(listOf("bitcoin", "1Ab9", BigDecimal("0.25"), "rent"), listOf(result.currency, result.address, result.amount, result.label))
        // A bare address gives only the address.
        assertEquals(listOf(null, "1Ab9", null, null), scan("1Ab9").let { listOf(it!!.currency, it.address, it.amount, it.label) })
        // A cancelled scan gives null, with no intent needed.
        assertNull(QrPaymentParser.parseScanResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_CANCELED, null))
    }
}
