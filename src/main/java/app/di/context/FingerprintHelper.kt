/*
 * Holds a fingerprint manager obtained from the given context, plus an optional cancellation
 * signal for a pending request.
 */
package app.di.context

import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal

class FingerprintHelper(context: Context) {

    val fingerprintManager = FingerprintManagerCompat.from(context)

    var callback: CancellationSignal? = null
}
