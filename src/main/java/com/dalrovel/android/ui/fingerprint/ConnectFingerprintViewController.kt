/*
 * Offers to turn on fingerprint login, either via a fingerprint dialog or by skipping ahead.
 * Connecting shows FingerprintDialogFragment targeted at this screen's fragment. Its result
 * returns through onActivityResult, and on success the setting is saved and MainActivity starts.
 * "Not now" starts MainActivity with nothing saved.
 */
package com.dalrovel.android.ui.fingerprint

import android.app.Activity
import android.content.Intent
import android.view.View
import app.ui.base.BaseActivity
import app.di.providers.OnboardingViewModel
import app.ui.fingerprint.FingerprintDialogFragment
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import app.util.setOnClickAction
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class ConnectFingerprintViewController(
        creationContext: ViewController.CreationContext
) : ViewController<BaseActivity, EmptyState>(
        creationContext,
        R.layout.view_controller_connect_fingerprint
) {

    private val userViewModel = LifecycleViewModelProviders
            .of(this, LifecycleViewModelProviders.defaultFactory(this))[OnboardingViewModel::class.java]
    private val notNowButton = findViewById<View>(
            R.id.view_controller_connect_fingerprint_not_now_button
    )
    private val connectButton = findViewById<View>(
            R.id.view_controller_connect_fingerprint_connect_button
    )

    init {
        connectButton.setOnClickAction {
            // Targeting this fragment with RC_FINGERPRINT is what routes the dialog's result back
            // to onActivityResult below.
            FingerprintDialogFragment()
                    .apply { setTargetFragment(fragment, RC_FINGERPRINT) }
                    .show(fragment.parentFragmentManager, null)
        }
        notNowButton.setOnClickAction {
            startActivity(MainActivity.createIntent(
                    activity,
                    true)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RC_FINGERPRINT){
            handleFingerprintResult(resultCode)
        }
    }

    /**
     * Any result other than RESULT_OK leaves the user on this screen, and the flag stays
     * unchanged.
     */
    private fun handleFingerprintResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            userViewModel.updateFingerprintEnabled(true)
            startActivity(MainActivity.createIntent(
                    activity,
                    true)
            )
        }
    }

    companion object {
        /**
         * Must match the code checked in onActivityResult; other request codes are ignored.
         */
        const val RC_FINGERPRINT = 1
    }
}
