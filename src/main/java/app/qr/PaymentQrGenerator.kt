package app.qr

import android.graphics.Bitmap

import b.f.c.a
import b.f.c.j_2
import b.g.a.b_2

import com.google.zxing.WriterException

import java.math.BigDecimal

object PaymentQrGenerator {
    private val encoder = j_2()
    private val bitmapEncoder = b_2()

    fun buildQrCode(currency: String, address: String, amount: BigDecimal?): Bitmap? {
        // Builds text such as "btc:1abc?amount=0.5". When amount is null the query part is left
        // out.
        val text = "${currency}:${address}${if (amount != null) "?amount=${amount}" else ""}"

        return try {
            // The symbol is 400 by 400.
            val bitmap: b.f.c.t.b_2 = encoder.a(text, a.QR_CODE, 400, 400, null)
            bitmapEncoder.a(bitmap)
        } catch (e: WriterException) {
            // Returns null instead of throwing when the text cannot be encoded.
            null
        }
    }
}
