/*
 * Asks for the PIN again when the whole app returns to the foreground after more than 30 seconds
 * away. One instance observes the process lifecycle: ON_STOP records the time from
 * SystemClock.elapsedRealtime, and ON_START compares it with the timeout. Callers must register
 * before anything else takes effect. setEnabled and handleIntent do nothing to a missing instance.
 */
package com.dalrovel.android.ui.pin

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.dalrovel.android.activities.PinCodeActivity
import java.util.concurrent.TimeUnit

class PinRequestObserver private constructor(
    private val application: Application,
    private var lastStopTime: Long
) : LifecycleObserver {

    companion object {

        /**
         * 30,000 ms, compared against elapsedRealtime differences, so intent extras must hold
         * elapsedRealtime values as well.
         */
        private val timeoutMillis =
            TimeUnit.SECONDS.toMillis(30)
        private var instance: PinRequestObserver? =
            null

        fun setEnabled(enabled: Boolean) {
            if (instance != null) {
                instance!!.enabled = enabled
            }
        }

        fun unregister() {
            if (instance != null) {
                ProcessLifecycleOwner.get().lifecycle.removeObserver(instance!!)
            }
            instance = null
        }

        /**
         * A missing intent or extra gives a stop time of 0, so the first check sees the whole
         * uptime as elapsed. For example, at an uptime of 3,600,000 ms the gap is above 30,000 and
         * the PIN screen opens. Only the first call creates the instance, and later calls keep its
         * existing stop time.
         */
        fun register(context: Context, intent: Intent?) {
            val application = context.applicationContext as Application
            val lastStopTime = if (intent != null) {
                intent.getLongExtra(
                    "LAST_ACCESS_TIME_EXTRA",
                    0
                )
            } else {
                0
            }
            if (instance == null) {
                instance =
                    PinRequestObserver(
                        application,
                        lastStopTime
                    )
            }
            // A LifecycleRegistry brings a newly added observer up to the current state, so a
            // started process delivers ON_START and runs the check at once.
            ProcessLifecycleOwner.get().lifecycle.addObserver(instance!!)
        }

        /**
         * Replaces the stored stop time with the extra, or with 0 if it is absent, and then checks
         * right away.
         */
        fun handleIntent(intent: Intent?) {
            if (intent != null) {
                val lastAccessTimeExtra = intent.getLongExtra(
                    "LAST_ACCESS_TIME_EXTRA",
                    0
                )
                if (PinRequestObserver.instance != null) {
                    PinRequestObserver.instance!!.lastStopTime =
                        lastAccessTimeExtra
                }
            }
            PinRequestObserver.instance?.checkPinToOpen()
        }
    }

    var enabled = true

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun checkPinToOpen() {
        // The gap must exceed the timeout: exactly 30,000 ms still skips the PIN.
        if (!enabled || SystemClock.elapsedRealtime() - lastStopTime <= timeoutMillis) {
            return
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because the launch comes from the application context
        // rather than an activity.
        application.startActivity(
            PinCodeActivity.intentFactory
                .createIntent(application)
                .setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_NO_ANIMATION
                )
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun saveTimeOnStop() {
        lastStopTime = SystemClock.elapsedRealtime()
    }
}
