package app.qr

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import app.model.QRScanResult

import b.f.c.v.a.a

import com.dalrovel.android.activities.QRScannerCaptureActivity
import com.journeyapps.barcodescanner.CaptureActivity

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
        val result = a.a(requestCode, resultCode, intent)

        // Returns null when there is no scan result or no content. Blank content gives an empty
        // QRScanResult instead.
        return result?.a_4?.let { content ->
            when {
                content.isBlank() -> QRScanResult()
                else -> {
                    // Takes the leading word characters before a colon, e.g.
                    // "bitcoin:1Ab?amount=0.1&label=x" gives "bitcoin".
                    val scheme = firstMatch(schemePattern, content)?.removeAll(":")
                    // Takes everything from the first "?" to the end, e.g. "amount=0.1&label=x",
                    // then splits it into params.
                    val query = firstMatch(queryPattern, content)?.removeAll("?")?.split("&")

                    var amount: BigDecimal? = null
                    var label: String? = null

                    // Later params overwrite earlier ones. A later amount that does not parse
                    // resets amount to null.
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

                    // Strips the scheme and query, then every non-alphanumeric character, so
                    // "bitcoin:1A-b?amount=1" gives "1Ab". An empty result becomes null.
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

    /**
     * These helpers map an empty result to null, so callers never see "".
     */
    private fun String.removeMatch(regex: Regex): String? =
        regex.replace(this, "").ifEmpty { null }

    private fun String.removeAll(text: String) = this.replace(text, "").ifEmpty { null }

    private fun firstMatch(regex: Regex, text: String) =
        regex.find(text)?.value?.let { it.ifEmpty { null } }

    fun launchScanner(fragment: Fragment) {
        val integrator = a(fragment.f())
        integrator.c = fragment
        integrator.f = QRScannerCaptureActivity::class.java
        integrator.d["BEEP_ENABLED"] = false
        integrator.d["BARCODE_IMAGE_ENABLED"] = true
        integrator.d["PROMPT_MESSAGE"] = ""
        integrator.d["SCAN_ORIENTATION_LOCKED"] = true

        // Falls back to the library capture activity when no custom one is set.
        if (integrator.f == null) {
            integrator.f = CaptureActivity::class.java
        }

        val intent = Intent(integrator.a, integrator.f)
        intent.action = "com.google.zxing.client.android.SCAN"

        // Formats are joined with commas, e.g. QR_CODE and EAN_13 become "QR_CODE,EAN_13". The
        // extra is added only when e is non-null.
        val formats = integrator.e
        if (formats != null) {
            val builder = StringBuilder()
            for (format in formats) {
                if (builder.isNotEmpty()) {
                    builder.append(',')
                }
                builder.append(format)
            }
            intent.putExtra("SCAN_FORMATS", builder.toString())
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)

        // Supported primitive and Bundle values keep their type. Any other value is passed as its
        // string form.
        for ((key, value) in integrator.d) {
            when (value) {
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                else -> intent.putExtra(key, value.toString())
            }
        }

        val scanRequestCode = integrator.g
        val platformFragment = integrator.b
        // Launches through the first non-null of b, then c, then the activity. c was set to the
        // fragment above.
        if (platformFragment != null) {
            platformFragment.startActivityForResult(intent, scanRequestCode)
        } else {
            val supportFragment = integrator.c
            if (supportFragment != null) {
                supportFragment.a(intent, scanRequestCode)
            } else {
                integrator.a.startActivityForResult(intent, scanRequestCode)
            }
        }
    }
}
