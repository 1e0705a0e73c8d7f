package com.dalrovel.android.ui.fingerprint

import android.app.Activity
import android.content.Intent
import android.view.View
import app.ui.base.BaseActivity
import app.di.providers.OnboardingViewModel
import app.ui.fingerprint.FingerprintDialogFragment
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import f.y.w
import app.viewmodel.ViewModelProviders
import framework.mvvm.ui.view.base.controller.ViewControllerCreationContext
import framework.mvvm.ui.view.base.controller.ViewControllerState

class ConnectFingerprintViewController(
        creationContext: ViewControllerCreationContext.Builder
) : ViewControllerCreationContext<BaseActivity, ViewControllerState>(
        creationContext,
        R.layout.view_controller_connect_fingerprint
) {

    private val userViewModel = ViewModelProviders
            .of(this, ViewModelProviders.defaultFactory(this))[OnboardingViewModel::class.java]
    private val notNowButton = findViewById<View>(
            R.id.view_controller_connect_fingerprint_not_now_button
    )
    private val connectButton = findViewById<View>(
            R.id.view_controller_connect_fingerprint_connect_button
    )

    init {
        w.a(connectButton) {
            // The target fragment routes the dialog's result back to this controller's
            // onActivityResult under RC_FINGERPRINT.
            FingerprintDialogFragment()
                    .apply { setTargetFragment(fragment, RC_FINGERPRINT) }
                    .show(fragment.I(), null)
        }
        w.a(notNowButton) {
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

    private fun handleFingerprintResult(resultCode: Int) {
        // Any result other than RESULT_OK keeps the user on this screen with the fingerprint
        // setting unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // The setting is saved before leaving for MainActivity. The not-now path skips this
            // step.
            userViewModel.updateFingerprintEnabled(true)
            startActivity(MainActivity.createIntent(
                    activity,
                    true)
            )
        }
    }

    companion object {
        const val RC_FINGERPRINT = 1
    }
}
