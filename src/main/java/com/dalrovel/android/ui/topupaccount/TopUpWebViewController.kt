/*
 * Shows the top-up payment page from the state's URL and checks each page URL for a deposit result
 * marker. A success or failure marker opens a finish-action screen in a separate activity with a
 * matching title and description. A flag stops later URLs from opening that screen again until
 * this controller resumes. When that activity returns OK, the controller navigates back twice.
 */
package com.dalrovel.android.ui.topupaccount

import android.app.Activity
import android.content.Intent
import app.wallet.finish.ActionType
import app.wallet.finish.FinishAction
import app.wallet.finish.FinishActionState
import app.topup.TickerAmountUrl
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.ui.common.FinishActionViewController
import com.dalrovel.android.ui.webview.BaseWebViewController
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class TopUpWebViewController(viewControllerCreationContext: ViewController.CreationContext) :
    BaseWebViewController<MainActivity, TickerAmountUrl>(viewControllerCreationContext) {

    /**
     * Set before the finish screen is launched and cleared in onResume, so redirects that arrive
     * while that screen is open are swallowed.
     */
    var finishActionActivityHasStarted: Boolean = false

    override val url: String get() = state.url

    override fun handleUrl(url: String): Boolean {
        // While the finish screen is pending, every URL is reported as handled, so the web view
        // does nothing more with it.
        if (finishActionActivityHasStarted) {
            return true
        }

        // On success, the description is filled from the amount and ticker carried in the state.
        if (url.contains("deposit_success=true")) {
            startActivity(
                FinishAction.TypeAction(ActionType.BUY),
                getString(R.string.common_top_up_account_done_title),
                String.format(
                    getString(R.string.common_top_up_account_done_description),
                    state.amount,
                    state.ticker
                )
            )
            return true
        } else if (url.contains("deposit_success=false")) {
            startActivity(
                FinishAction.SuccessAction.instance,
                getString(R.string.global_word_error),
                getString(R.string.common_top_up_account_done_failure_description)
            )
            return true
        }

        // URLs without a result marker fall through to the base web controller.
        return super.handleUrl(url)
    }

    private fun startActivity(action: FinishAction, title: String, description: String) {
        finishActionActivityHasStarted = true
        // The request code passed here is the one that onActivityResult checks.
        startActivityForResult(
            ViewControllerActivity.createIntent(
                activity,
                FinishActionViewController::class.java,
                FinishActionState(action, title, description, false),
                false,
                true
            ),
            124
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes and non-OK results leave navigation unchanged.
        if (requestCode == 124) {
            if (resultCode == Activity.RESULT_OK) {
                // Two back steps are taken, going past this web screen and the screen before it in
                // the navigation stack.
                activity.screenNavigation.navigateBack()
                activity.screenNavigation.navigateBack()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        finishActionActivityHasStarted = false
    }
}
