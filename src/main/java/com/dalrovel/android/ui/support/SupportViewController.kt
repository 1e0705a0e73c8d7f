package com.dalrovel.android.ui.support

import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.api.Language
import com.dalrovel.android.base.setup
import com.dalrovel.android.ui.webview.BaseWebViewController
import com.google.android.material.appbar.AppBarLayout
import f.y.w
import lib.core.ui.view.controller.base.ViewControllerCreationContext
import lib.core.ui.view.controller.base.WebViewState

class SupportViewController(creationContext: ViewControllerCreationContext.Builder) :
    BaseWebViewController<MainActivity, WebViewState>(creationContext) {

    /**
     * Only RU, FR, DE and ES get a subdomain built from w.a(language); any other language uses the
     * bare host. Every branch sends webview=true.
     */
    override fun getUrl(): String {
        val language = w.a(activity)
        return when (language) {
            Language.RU -> "https://${w.a(language)}.vendor.example/contact?webview=true"
            Language.FR -> "https://${w.a(language)}.vendor.example/contact?webview=true"
            Language.DE -> "https://${w.a(language)}.vendor.example/contact?webview=true"
            Language.ES -> "https://${w.a(language)}.vendor.example/contact?webview=true"
            else -> "https://vendor.example/contact?webview=true"
        }
    }

    /**
     * The close button is hidden on this screen.
     */
    override fun initToolbar() {
        activity.appBarController.setup(
            findViewById<AppBarLayout>(R.id.app_bar_layout),
            title = getString(R.string.global_word_support),
            closeButtonVisible = false
        )
    }
}
