/*
 * Runs fingerprint authentication through the helper's fingerprint manager and republishes each
 * callback outcome on fingerprintState. The helper's callback field holds the CancellationSignal
 * of the attempt in progress. Starting an attempt cancels that signal and replaces it, while
 * cancelAuthentication and onCleared cancel it and set it to null. isFingerprintAvailable is true
 * only when hardware is detected and at least one fingerprint is enrolled.
 */
package app.di.providers

import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import app.di.context.FingerprintHelper
import app.viewmodel.DisposableViewModel
import app.viewmodel.EventSource

class FingerprintViewModel(private val fingerprintInteractor: FingerprintHelper) : DisposableViewModel() {

    val fingerprintState: EventSource<FingerprintState> = EventSource()

    override fun onCleared() {
        super.onCleared()
        fingerprintInteractor.callback?.cancel()
        fingerprintInteractor.callback = null
    }

    internal fun cancelAuthentication() {
        fingerprintInteractor.callback?.cancel()
        fingerprintInteractor.callback = null
    }

    internal fun isFingerprintAvailable(): Boolean {
        return fingerprintInteractor.fingerprintManager.isHardwareDetected &&
                fingerprintInteractor.fingerprintManager.hasEnrolledFingerprints()
    }

    internal fun startAuthentication() {
        // Resets the published state so a previous attempt's outcome is not left in place while
        // this one runs.
        fingerprintState.value = null
        // Mapping: success publishes FingerprintIdle, a rejected finger publishes
        // FingerprintCancelled, and errors and help hints publish their text.
        val callback = object : FingerprintManagerCompat.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
                fingerprintState.value = FingerprintState.FingerprintIdle
            }

            override fun onAuthenticationFailed() {
                fingerprintState.value = FingerprintState.FingerprintCancelled
            }

            override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
                fingerprintState.value = FingerprintState.FingerprintError(errString)
            }

            override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
                fingerprintState.value = FingerprintState.FingerprintHelp(helpString)
            }
        }
        // Cancels any attempt still running before its signal is overwritten, so at most one
        // attempt stays cancellable.
        fingerprintInteractor.callback?.cancel()
        fingerprintInteractor.callback = CancellationSignal()
        // Passes no crypto object, flags 0 and no handler; the stored signal is what lets later
        // calls stop this attempt.
        fingerprintInteractor.fingerprintManager.authenticate(null, 0, fingerprintInteractor.callback, callback, null)
    }
}
