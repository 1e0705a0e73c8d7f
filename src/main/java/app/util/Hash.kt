package app.util

import java.security.MessageDigest

/**
 * Lower-case hex digest of the text's UTF-8 bytes, e.g. hash("SHA-1").
 */
fun String.hash(algorithm: String): String =
    MessageDigest.getInstance(algorithm).digest(toByteArray()).joinToString("") { "%02x".format(it) }
