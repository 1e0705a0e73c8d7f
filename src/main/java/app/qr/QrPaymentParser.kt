/*
 * Reads the result of a scan started by launchScanner and splits a payment URI into scheme,
 * address, amount and label for a QRScanResult. parseScanResult returns null when there is no scan
 * content, and an empty QRScanResult when the content is blank. The helpers turn empty strings
 * into null, so missing parts come back as null.
 */
package app.qr

import android.content.Intent

import androidx.fragment.app.Fragment

import app.model.QRScanResult

import com.google.zxing.integration.android.IntentIntegrator

import com.dalrovel.android.activities.QRScannerCaptureActivity
import java.math.BigDecimal

object QrPaymentParser {
    private val schemePattern = Regex("^\\w+:")
    private val queryPattern = Regex("\\?.+$")
    private val amountParamPattern = Regex("amount=.+")
    private val amountPrefixPattern = Regex("amount=")
    private val labelParamPattern = Regex("label=.+")
    private val labelPrefixPattern = Regex("label=")
    private val nonAlphanumericPattern = Regex("[^a-zA-Z\\d]")

    fun parseScanResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ): QRScanResult? {
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent)

        return result?.contents?.let { content ->
            when {
                content.isBlank() -> QRScanResult()
                else -> {
                    // The scheme is the leading word before the colon; for example
                    // "btc:abc?amount=2&label=x" gives "btc".
                    val scheme = firstMatch(schemePattern, content)?.removeAll(":")
                    val query = firstMatch(queryPattern, content)?.removeAll("?")?.split("&")

                    var amount: BigDecimal? = null
                    var label: String? = null

                    // Each "&"-separated parameter is checked, so a repeated key keeps its later
                    // value, and an amount that is not a number becomes null.
                    query?.forEach { param ->
                        if (labelParamPattern.containsMatchIn(param)) {
                            label =
                                firstMatch(labelParamPattern, param)?.removeMatch(labelPrefixPattern)
                        }

                        if (amountParamPattern.containsMatchIn(param)) {
                            amount =
                                firstMatch(amountParamPattern, param)
                                    ?.removeMatch(amountPrefixPattern)
                                    ?.toBigDecimalOrNull()
                        }
                    }

                    // The address is what remains after the scheme and query are removed, with
                    // every non-alphanumeric character stripped; the example above gives "abc".
                    val address =
                        content
                            .removeMatch(schemePattern)
                            ?.removeMatch(queryPattern)
                            ?.removeMatch(nonAlphanumericPattern)

                    QRScanResult(scheme, address, amount, label)
                }
            }
        }
    }

    private fun String.removeMatch(regex: Regex): String? =
        regex.replace(this, "").ifEmpty { null }

    private fun String.removeAll(text: String) = this.replace(text, "").ifEmpty { null }

    private fun firstMatch(regex: Regex, text: String) =
        regex.find(text)?.value?.let { it.ifEmpty { null } }

    /**
     * The scan result comes back through the fragment's activity result, which parseScanResult
     * decodes.
     */
    fun launchScanner(fragment: Fragment) {
        IntentIntegrator.forSupportFragment(fragment)
            .setCaptureActivity(QRScannerCaptureActivity::class.java)
            .setBeepEnabled(false)
            .setBarcodeImageEnabled(true)
            .setPrompt("")
            .setOrientationLocked(true)
            .initiateScan()
    }
}
