/*
 * Base screen that shows a subclass-supplied url in a WebView, under an overlay that shows
 * loading, content or error. Init links the overlay to a PageState LiveData, sets up the WebView
 * and starts the first load. pageStarted, pageFinished and processError set that state, and
 * isError holds an error until the retry button reloads. Keyboard callbacks resize the WebView
 * through its bottom margin, and the toolbar is set up on each start.
 */
package com.dalrovel.android.ui.webview

import android.os.Build
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ui.base.BaseActivity
import app.loadstate.BaseWebViewClient
import app.loadstate.PageState
import com.dalrovel.android.R
import com.dalrovel.android.ui.view.LoadingContentView
import ru.touchin.roboswag.core.log.Lc
import ru.touchin.roboswag.components.navigation.keyboard_resizeable.KeyboardResizeableViewController
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

abstract class BaseWebViewController<Activity: BaseActivity, State: Parcelable>(
    creationContext: ViewController.CreationContext
): KeyboardResizeableViewController<Activity, State>(
        R.layout.view_controller_web_view,
        creationContext
) {

    /**
     * This is read while this class's init runs, before a subclass's own initializers, so an
     * override must not depend on subclass fields set in its constructor.
     */
    abstract val url : String

    private val loadingView: LoadingContentView
    val webView: WebView
    private val loadingState = MutableLiveData<PageState>()

    /**
     * While set, pageStarted never shows loading and pageFinished reports ERROR; nothing in this
     * class but the error view's retry button clears it.
     */
    private var isError = false

    init {

        loadingView = findViewById(R.id.view_controller_web_view_loading_view)
        // Clearing the flag before reloading lets the next pageStarted show loading and lets
        // pageFinished report LOADED.
        loadingView.setErrorButtonOnclickListener {
            isError = false
            webView.loadUrl(url)
        }
        webView = findViewById(R.id.view_controller_web_view_content)
        bindLoadingState()
        initializeWebView(webView)
    }

    private fun bindLoadingState() = loadingState.observe(this, Observer { loadingState ->
        when (loadingState) {
            PageState.LOADING -> loadingView.showLoading()
            PageState.LOADED -> loadingView.showContent()
            PageState.ERROR -> loadingView.showError()
            // The observed value is nullable, so the when needs a null branch; null is only passed
            // to Lc.d.
            null -> Lc.d("Unexpected state: $loadingState")
        }
    })

    private fun initializeWebView(webView: WebView) {
        webView.clearHistory()
        // Zoom support is turned on, but the built-in zoom controls are off; JavaScript is
        // enabled.
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = false
        webView.settings.javaScriptEnabled = true

        // mixedContentMode exists only from Lollipop onward, so older versions keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView.webViewClient = BaseWebViewClient(this)
        webView.loadUrl(url)
    }

    open fun initToolbar() {
        activity.appBarController.setup(appBarLayout = findViewById(R.id.app_bar_layout), showBackButton = true)
    }

    fun pageFinished() {
        if (isError) {
            loadingState.value = PageState.ERROR
        } else {
            loadingState.value = PageState.LOADED
        }
    }

    fun pageStarted() {
        if (!isError) loadingState.value = PageState.LOADING
    }

    fun processError() {
        isError = true
        // With isError set, pageFinished publishes ERROR at once, and later pageFinished calls
        // keep ERROR.
        pageFinished()
    }

    open fun handleUrl(url: String): Boolean = false

    override fun onDestroy() {
        // Clearing the client before super.onDestroy removes the WebView's reference to the client
        // that holds this controller.
        webView.webViewClient = null
        super.onDestroy()
    }

    override fun onKeyboardShow(keyboardHeight: Int) {
        val lp = webView.layoutParams as ViewGroup.MarginLayoutParams
        val navView = activity.findViewById<View>(R.id.fragment_main_navigation_container)
        // Example: an 800 px keyboard and a 150 px navigation container give a 650 px margin;
        // without that container, the full keyboard height is used.
        lp.bottomMargin = keyboardHeight - (navView?.height ?: 0)
        webView.requestLayout()
    }

    override fun onKeyboardHide() {
        val lp = webView.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = 0
        webView.requestLayout()
    }

    /**
     * The toolbar is set up on every start rather than in init, so the app bar setup is applied
     * again each time the screen returns.
     */
    override fun onStart() {
        super.onStart()
        initToolbar()
    }
}
