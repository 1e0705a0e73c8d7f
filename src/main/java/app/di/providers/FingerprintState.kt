/*
 * Closed set of outcomes a fingerprint authentication attempt can publish, two carrying message
 * text.
 */
package app.di.providers

sealed class FingerprintState {
    object FingerprintIdle : FingerprintState()

    object FingerprintCancelled : FingerprintState()

    class FingerprintError(val text: CharSequence) :
        FingerprintState()

    class FingerprintHelp(val text: CharSequence) : FingerprintState()
}
