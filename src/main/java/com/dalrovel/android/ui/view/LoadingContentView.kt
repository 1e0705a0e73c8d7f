/*
 * Wraps arbitrary child content with an error view, a centred animated progress image and an
 * optional external empty view, and tracks which one is showing in the read-only state. Each show
 * method sets state, hides the other views and stops any running animation before revealing its
 * own view. Any child other than those three counts as content. The addView override hides it on
 * arrival unless content is currently shown, and setContentVisible toggles all such children
 * together.
 */
package com.dalrovel.android.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.ui.dialogs.CustomAlertDialog
import app.input.LoadingAnimationCallback
import app.input.LoadingAnimationStarter
import app.input.LoadingState
import app.ui.dialogs.UpdateClickListener
import app.util.isNetworkConnected
import androidx.core.view.isVisible
import com.dalrovel.android.R
import com.dalrovel.android.logic.api.exceptions.OutdatedVersionException
import com.dalrovel.android.logic.api.exceptions.ServerException
import ru.touchin.roboswag.core.log.Lc
import javax.net.ssl.SSLPeerUnverifiedException

class LoadingContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val errorView: GlobalErrorView = GlobalErrorView(context)

    internal val progressImage = ImageView(context)

    /**
     * Can be any view, inside this layout or not; the content toggle skips it by identity, and
     * while it is null the show methods just leave it out.
     */
    private var emptyView: EmptyView? = null

    /**
     * Last value passed to setContentVisible; it starts false, so the error view and progress
     * image added in init begin GONE, as does any content added before showContent.
     */
    private var visible = false

    var state: LoadingState = LoadingState.INIT
        private set

    internal var animatedDrawable: AnimatedVectorDrawableCompat? = null

    init {
        addView(errorView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        val centeredParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        addView(progressImage, centeredParams)

        if (isInEditMode) {
            setContentVisible(true)
        }
    }


    // Shows or hides every child except the progress, error and empty views
    private fun setContentVisible(visible: Boolean) {
        this.visible = visible
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child != progressImage && child != errorView && child != emptyView) {
                child.visibility = if (this.visible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Every addView overload of ViewGroup ends here, so every child receives the current content
     * visibility.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        child.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showEmpty() {
        state = LoadingState.EMPTY
        errorView.visibility = View.GONE
        progressImage.visibility = View.GONE
        stopAnimation()
        setContentVisible(false)
        emptyView?.isVisible = true
    }

    /**
     * The previous drawable is stopped before a fresh one replaces it; its start is posted 500 ms
     * later, and the callback and starter are given this view.
     */
    fun showLoading() {
        state = LoadingState.LOADING
        progressImage.visibility = View.VISIBLE

        stopAnimation()

        animatedDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_animated_progress)
        animatedDrawable?.registerAnimationCallback(LoadingAnimationCallback(this))
        progressImage.setImageDrawable(animatedDrawable)
        progressImage.postDelayed(LoadingAnimationStarter(this), 500)

        errorView.visibility = View.GONE
        emptyView?.isVisible = false
        setContentVisible(false)
    }

    /**
     * Calling it again with no drawable does nothing.
     */
    fun stopAnimation() {
        animatedDrawable?.stop()
        animatedDrawable = null
    }

    /**
     * Stops the drawable when the view leaves the window, so it is not left running while
     * detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    fun setEmptyView(emptyView: EmptyView) {
        this.emptyView = emptyView
    }

    fun setErrorButtonOnclickListener(action: () -> Unit) {
        errorView.setButtonAction(action)
    }

    fun showContent() {
        state = LoadingState.SHOW_CONTENT
        errorView.visibility = View.GONE
        progressImage.visibility = View.GONE
        stopAnimation()
        emptyView?.isVisible = false
        setContentVisible(true)
    }

    /**
     * A null error logs nothing and opens no dialog. An outdated version or an unverified SSL peer
     * opens a non-cancelable dialog whose positive button runs UpdateClickListener, and the error
     * view is still shown afterwards.
     */
    fun showError(e: Throwable? = null) {
        if (e != null) {
            Lc.e(e, "Error handled")
        }
        if (e is OutdatedVersionException) {
            CustomAlertDialog(
                context,
                message = e.message,
                title = context.getString(R.string.global_word_error),
                positiveTitle = context.getString(R.string.global_word_update),
                positiveAction = UpdateClickListener(context), cancelable = false).bind()
        } else if (e is SSLPeerUnverifiedException) {
            CustomAlertDialog(
                context,
                message = context.getString(R.string.common_ssl_pinning_error),
                title = context.getString(R.string.global_word_error),
                positiveTitle = context.getString(R.string.global_word_update),
                positiveAction = UpdateClickListener(context), cancelable = false).bind()
        }
        // Only a ServerException changes the message; other errors leave whatever text the error
        // view already had.
        if (e is ServerException) {
            errorView.setErrorMessage(e.message)
        }
        // Runs after the server message is set, so showNetworkError is called last whenever
        // no network is connected.
        if (!context.isNetworkConnected()) {
            errorView.showNetworkError()
        }
        state = LoadingState.ERROR
        errorView.visibility = View.VISIBLE
        progressImage.visibility = View.GONE
        stopAnimation()
        setContentVisible(false)
    }
}
