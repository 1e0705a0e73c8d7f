/*
 * Opens the password recovery page in the inherited web view and sets up its toolbar with the
 * forgot-password title and fixed black and white colours.
 */
package com.dalrovel.android.ui.recovery

import android.graphics.Color
import com.dalrovel.android.api.Language
import com.dalrovel.android.R
import com.dalrovel.android.ui.webview.BaseWebViewController
import com.google.android.material.appbar.AppBarLayout
import app.ui.base.BaseActivity
import app.util.getLanguage
import app.util.getSubdomain
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class ForgotPasswordViewController(creationContext: ViewController.CreationContext) :
    BaseWebViewController<BaseActivity, EmptyState>(creationContext) {

    /**
     * Computed on every read, so a language change is picked up the next time url is used.
     */
    override val url: String get() {
        // Russian, French, German and Spanish put a language subdomain from getSubdomain in front
        // of wallet-service.example; every other language uses the bare host, and both keep the
        // webview=true query.
        return when (val language = activity.getLanguage()) {
            Language.RU, Language.FR, Language.DE, Language.ES -> StringBuilder("https://")
                .append(getSubdomain(language))
                .append(".wallet-service.example/auth/recovery?webview=true")
                .toString()
            else -> "https://wallet-service.example/auth/recovery?webview=true"
        }
    }

    override fun initToolbar() {
        activity.appBarController.setup(
            findViewById<AppBarLayout>(R.id.app_bar_layout),
            getString(R.string.common_login_forgot_password),
            false,
            true,
            Color.BLACK,
            0,
            Color.WHITE,
            Color.BLACK
        )
    }
}
