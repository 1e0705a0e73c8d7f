/*
 * Hosts the PIN sign-in screen. On first creation it navigates to SignInVerifyPinViewController
 * with a new VerifyPinState. Back on the last screen moves the task to the background instead of
 * finishing, so the PIN screen cannot be closed that way.
 */
package com.dalrovel.android.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import app.pin.verify.VerifyPinState
import com.dalrovel.android.R
import com.dalrovel.android.ui.pin.verify.SignInVerifyPinViewController

class PinCodeActivity : BaseActivity(R.layout.activity_view_controller) {

    override fun onSupportNavigateUp() = onBackPressed().let { true }

    override fun onBackPressed() {
        // Goes back normally only while more than one screen is on the back stack. Otherwise the task moves to the
        // background instead of finishing.
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            moveTaskToBack(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Up is offered only when another activity sits below this one in the task.
        supportActionBar?.setDisplayHomeAsUpEnabled(!isTaskRoot)

        if (null == savedInstanceState) {
            rootScreenNavigation.navigate(SignInVerifyPinViewController::class.java, VerifyPinState())
        }
    }

    companion object intentFactory {

        fun createIntent(
            context: Context
        ): Intent {
            // Opens without a transition animation.
            return Intent(context, PinCodeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }

    }

}
