/*
 * Shows the support contact page in a web view whose address depends on the activity's current
 * language, and sets the app bar title to the support string.
 */
package com.dalrovel.android.ui.support

import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.api.Language
import com.dalrovel.android.ui.webview.BaseWebViewController
import com.google.android.material.appbar.AppBarLayout
import app.util.getLanguage
import app.util.getSubdomain
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class SupportViewController(creationContext: ViewController.CreationContext) :
    BaseWebViewController<MainActivity, EmptyState>(creationContext) {

    /**
     * Only RU, FR, DE and ES get a subdomain built from the language; any other language uses the
     * bare host. Every branch sends webview=true.
     */
    override val url: String get() {
        // Because url is a getter, the language is read again on every access, so a language
        // change shows up the next time the page address is requested.
        val language = activity.getLanguage()
        return when (language) {
            Language.RU -> "https://${getSubdomain(language)}.vendor.example/contact?webview=true"
            Language.FR -> "https://${getSubdomain(language)}.vendor.example/contact?webview=true"
            Language.DE -> "https://${getSubdomain(language)}.vendor.example/contact?webview=true"
            Language.ES -> "https://${getSubdomain(language)}.vendor.example/contact?webview=true"
            else -> "https://vendor.example/contact?webview=true"
        }
    }

    override fun initToolbar() {
        // The app bar is looked up in this controller's own layout and given the support title.
        activity.appBarController.setup(
            findViewById<AppBarLayout>(R.id.app_bar_layout),
            title = getString(R.string.global_word_support)
        )
    }
}
