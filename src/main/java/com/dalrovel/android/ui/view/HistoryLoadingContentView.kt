/*
 * Switches one frame between a centred looping progress image, an empty-history placeholder, a
 * full error view and an attached content view, with a network alert strip pinned to the bottom.
 * Each show method hides the other states before revealing its own, so the latest call decides
 * what is visible. After construction only the progress image is visible. restoreProgress returns
 * to it, while showLoading only reveals the bottom strip. The action given to
 * setErrorButtonOnClickListener is shared by the strip and the error view.
 */
package com.dalrovel.android.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.input.AnimationStarter
import app.input.NetworkAlertView
import app.input.LoopingAnimationCallback
import app.util.isNetworkConnected
import androidx.core.view.isVisible
import com.dalrovel.android.R
import com.dalrovel.android.logic.api.exceptions.ServerException
import com.dalrovel.android.ui.ValidationException

class HistoryLoadingContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Placeholder for an empty history list; its retry button starts hidden, and the description
     * is left for showEmptyState to choose from the two below.
     */
    class HistoryEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : EmptyView(context, attrs, defStyleAttr) {

        init {
            setTitleText(R.string.common_history_empty_placeholder_title)
            setButtonText(R.string.global_word_retry)
            setImageResource(R.drawable.common_history_empty_icon_normal)
            setButtonVisible(false)
        }


        fun showFilteredDescription() {
            setDescriptionText(R.string.common_history_empty_with_filters_placeholder_description)
        }

        fun showDefaultDescription() {
            setDescriptionText(R.string.common_history_empty_placeholder_description)
        }
    }

    private var progressView: ImageView
    private var errorView: GlobalErrorView

    private var emptyView: HistoryEmptyView

    /**
     * Held only by reference: setContent stores it and setContentVisible toggles it, and while it
     * is null those toggles do nothing.
     */
    private var contentView: View? = null
    private var loadingView: NetworkAlertView

    init {
        progressView = ImageView(context).apply {
            // Progress animation starts 500 ms after creation. LoopingAnimationCallback is given
            // both the drawable and this ImageView.
            val loadingAnimation = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_animated_progress)!!
            loadingAnimation.registerAnimationCallback(LoopingAnimationCallback(loadingAnimation, this))
            setImageDrawable(loadingAnimation)
            postDelayed(AnimationStarter(loadingAnimation), 500)
        }


        // Waits up to five times for the display metrics to become available
        val res = context.resources
        // Each failed check is followed by a 500 ms sleep, so at most 2500 ms pass before falling
        // through; an interrupt ends the wait at once and the metrics are used as they are.
        for (i in 0..4) {
            if (res.displayMetrics.heightPixels > 0 && res.displayMetrics.widthPixels > 0) break
            try {
                Thread.sleep(500)
            } catch (ignored: InterruptedException) {
                break
            }
        }
        val res2 = context.resources
        // Resources are read again after the wait, and 64 dp becomes the square size of the
        // progress image; at a density of 2.0 that is 128 px.
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, res2.displayMetrics).toInt()
        addView(progressView, FrameLayout.LayoutParams(px, px).apply {
            gravity = Gravity.CENTER
        })

        emptyView = HistoryEmptyView(context)
        emptyView.visibility = View.GONE
        addView(emptyView)

        errorView = GlobalErrorView(context)
        errorView.visibility = View.GONE
        addView(errorView)

        // Added last and with bottom gravity, so it spans the full width and is drawn over the
        // other children.
        loadingView = NetworkAlertView(context).apply {
            visibility = View.GONE
        }
        addView(loadingView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
        })

        if (isInEditMode) {
            setContentVisible(true)
        }
    }

    private fun setContentVisible(visible: Boolean) {
        contentView?.isVisible = visible
    }

    /**
     * Server and validation errors show their own message; any other exception shows the network
     * error when no connection is reported, otherwise the generic error title.
     */
    fun showError(e: Exception) {
        emptyView.visibility = View.GONE
        loadingView.hide()
        progressView.visibility = View.GONE
        setContentVisible(false)
        when (e) {
            is ServerException, is ValidationException -> {
                errorView.setErrorMessage(e.message)
            }
            else -> {
                if (!context.isNetworkConnected())  {
                    errorView.showNetworkError()
                } else {
                    errorView.setErrorMessage(context.getString(R.string.global_error_general_title))
                }
            }
        }
        errorView.visibility = View.VISIBLE
    }

    fun showLoading() {
        loadingView.show()
    }

    /**
     * Acts only while the strip's visibility is GONE; otherwise every view is left unchanged.
     */
    fun restoreProgress() {
        if (loadingView.visibility == View.GONE) {
            errorView.visibility = View.GONE
            emptyView.visibility = View.GONE
            setContentVisible(false)
            progressView.visibility = View.VISIBLE
        }
    }

    /**
     * The new view's visibility is not touched; the strip moves to the end of the child order, so
     * it is drawn above children added later.
     */
    fun setContent(view: View) {
        contentView = view
        loadingView.bringToFront()
    }

    fun setErrorButtonOnClickListener(action: () -> Unit) {
        loadingView.setOnClickListener(action)
        errorView.setButtonAction(action)
    }

    fun showContent() {
        errorView.visibility = View.GONE
        emptyView.visibility = View.GONE
        loadingView.hide()
        progressView.visibility = View.GONE
        setContentVisible(true)
    }

    /**
     * true shows the filtered-results description and false the default one; the empty view is
     * revealed only after its text is set.
     */
    fun showEmptyState(hasFilters: Boolean) {
        errorView.visibility = View.GONE
        loadingView.hide()
        progressView.visibility = View.GONE
        setContentVisible(false)
        if (hasFilters) {
            emptyView.showFilteredDescription()
        } else {
            emptyView.showDefaultDescription()
        }
        emptyView.visibility = View.VISIBLE
    }

}
