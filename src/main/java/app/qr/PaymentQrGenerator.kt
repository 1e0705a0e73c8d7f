/*
 * Encodes a payment request as a 400 by 400 QR code bitmap, using a currency, colon and address
 * form with an optional amount; an encoding failure returns null.
 */
package app.qr

import android.graphics.Bitmap

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.journeyapps.barcodescanner.BarcodeEncoder

import com.google.zxing.WriterException

import java.math.BigDecimal

object PaymentQrGenerator {
    private val encoder = MultiFormatWriter()
    private val bitmapEncoder = BarcodeEncoder()

    fun buildQrCode(currency: String, address: String, amount: BigDecimal?): Bitmap? {
        // For example "btc", "abc" and 1.5 give "btc:abc?amount=1.5".
        val text = "${currency}:${address}${if (amount != null) "?amount=${amount}" else ""}"

        return try {
            val bitmap: BitMatrix = encoder.encode(text, BarcodeFormat.QR_CODE, 400, 400, null)
            bitmapEncoder.createBitmap(bitmap)
        } catch (e: WriterException) {
            null
        }
    }
}
