package app.util

import android.content.Context
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The password as sent at sign-up and hashed at login: its SHA-1, so both flows derive the same value. */
fun String.formatUsername(): String = hash("SHA-1")

/** Local string cipher (e-mail, API key): any printable ASCII text decrypts back to itself, other characters pass. */
fun String.encrypt(context: Context): String = shift(context, 1)

fun String.decrypt(context: Context): String = shift(context, -1)

// Shifts each printable ASCII character within that range by an AES-CTR key stream keyed by the package name.
private fun String.shift(context: Context, sign: Int): String {
    val key = SecretKeySpec(context.packageName.hash("SHA-256").substring(0, 16).toByteArray(), "AES")
    val stream = Cipher.getInstance("AES/CTR/NoPadding")
        .apply { init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(ByteArray(16))) }
        .doFinal(ByteArray(length))
    return String(CharArray(length) { i ->
        val c = this[i]
        if (c in ' '..'~') ' ' + Math.floorMod(c - ' ' + sign * (stream[i].toInt() and 0xff), 95) else c
    })
}
