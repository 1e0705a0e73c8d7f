/*
 * Connects a WebView to a BaseWebViewController by forwarding page start, page finish, load errors
 * and URL interception to the controller. The controller is passed in at construction, and every
 * callback uses that same one.
 */
package app.loadstate

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.os.Parcelable
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import app.ui.base.BaseActivity

import com.dalrovel.android.ui.webview.BaseWebViewController

class BaseWebViewClient<Activity : BaseActivity, State : Parcelable>(
        private val viewController: BaseWebViewController<Activity, State>) : WebViewClient() {

    override fun onPageFinished(view: WebView, s: String) {
        super.onPageFinished(view, s)
        viewController.pageFinished()
    }

    override fun onPageStarted(view: WebView, s: String, bitmap: Bitmap?) {
        super.onPageStarted(view, s, bitmap)
        viewController.pageStarted()
    }

    override fun onReceivedError(view: WebView, i: Int, description: String, s1: String) {
        super.onReceivedError(view, i, description, s1)

        // From API 23 on, errors arrive through the WebResourceRequest overload
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // On API 23 and later, errors are reported by the request-based overload below.
            // Returning here means processError runs once for each error on those versions.
            return
        }

        viewController.processError()
    }

    @TargetApi(android.os.Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView, request: WebResourceRequest, e: WebResourceError) {
        super.onReceivedError(view, request, e)

        viewController.processError()
    }

    @TargetApi(android.os.Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request or URL becomes an empty string. When handleUrl returns true, the || skips
        // the superclass call and returns true, so the WebView does not load the URL itself.
        return viewController.handleUrl(request?.url?.query ?: "") || super.shouldOverrideUrlLoading(view, request)
    }

    /**
     * Follows the same rule for the string overload: a null URL becomes empty, and a true result
     * from handleUrl stops the WebView from loading it.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, s: String?) =
            viewController.handleUrl(s ?: "") || super.shouldOverrideUrlLoading(view, s)

}
