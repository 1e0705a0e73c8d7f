/*
 * Inflates a network-disconnected alert that slides in from the bottom, slides out again and
 * offers a retry button. show and hide share one pending hide task, so a show cancels a hide that
 * is still waiting to take effect. Retry clicks are throttled by the busy flag, which
 * ResetBusyTask clears three seconds later.
 */
package app.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import com.dalrovel.android.R

import app.util.setOnClickAction

class NetworkAlertView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private val retryButton: View
    /**
     * Set while a retry runs; clicks that arrive while it is true are ignored until ResetBusyTask
     * clears it.
     */
    internal var busy = false
    private val hideTask = Runnable { visibility = GONE }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_network_disconnected_alert, this, true)
        retryButton = findViewById(R.id.view_network_disconnected_alert_retry_button)
        if (isInEditMode) {
            visibility = View.VISIBLE
        }
    }

    fun setOnClickListener(listener: () -> Unit) {
        setOnClickAction {
            if (!busy) {
                busy = true
                retryButton.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_rotate_3_times))
                // Clears busy after 3000 ms, so at most one click every three seconds reaches the
                // listener.
                handler.postDelayed(ResetBusyTask(this), 3000)
                listener()
            }
        }
    }

    fun show() {
        // A hide still waiting to take effect would otherwise leave the alert hidden.
        removeCallbacks(hideTask)
        if (visibility != VISIBLE) {
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_slide_in_bottom))
            visibility = VISIBLE
        }
    }

    fun hide() {
        if (visibility != GONE) {
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_slide_out_bottom))
            // The view stays visible for 1000 ms so the slide-out animation can play before
            // visibility becomes GONE.
            postDelayed(hideTask, 1000)
        }
    }
}
