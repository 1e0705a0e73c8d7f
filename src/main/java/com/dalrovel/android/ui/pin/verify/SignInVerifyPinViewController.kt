/*
 * Sign-in PIN screen with optional fingerprint entry. A correct PIN or a fingerprint success both
 * reach onPinValid, which finishes the activity. Fingerprint entry is enabled only when
 * fingerprintEnabled emits true and the device reports fingerprint available. It then shows the
 * button, starts authentication and observes fingerprintState. A logged-out state sends the user
 * to the login screen.
 */
package com.dalrovel.android.ui.pin.verify

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.ui.fingerprint.FingerprintDialogFragment
import app.util.setOnClickAction
import com.dalrovel.android.R
import com.dalrovel.android.activities.ViewControllerActivity
import app.di.providers.FingerprintState
import app.di.providers.FingerprintViewModel
import com.dalrovel.android.ui.login.LoginViewController
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

/**
 * View controller to verify user PIN
 */
class SignInVerifyPinViewController(
        creationContext: ViewController.CreationContext
) : AbstractVerifyPinViewController(creationContext) {

    /**
     * Obtained scoped to this controller, separately from the base class's user view model.
     */
    val fingerprintViewModel: FingerprintViewModel
    /**
     * Created once in init and attached only when fingerprint entry is enabled.
     */
    val fingerprintResultObserver: Observer<FingerprintState>

    init {
        fingerprintViewModel = LifecycleViewModelProviders.of(this)[FingerprintViewModel::class.java]
        fingerprintResultObserver = Observer(::showFingerprintResultEvent)

        // The base init already shows it; set again here beside the sign-out click action.
        logoutButton.visibility = View.VISIBLE

        // Here the button signs the user out after a confirmation, whereas the change-PIN screen uses it to cancel.
        logoutButton.setOnClickAction {
            activity.createLogoutDialog()
        }

        // Fingerprint setup waits for this value rather than running in init.
        userViewModel.fingerprintEnabled.observe(this, Observer(::showIsFingerprintEnabled))
        userViewModel.pinAttempts.observe(this, Observer(::showVerifyPinProgress))
        userViewModel.isAuthenticated.observe(this, Observer {
            // Compared with false so a null value does not trigger the redirect.
            if (it == false) {
                startActivity(ViewControllerActivity.createIntent(activity, LoginViewController::class.java, EmptyState, true))
            }
        })
    }

    private fun showFingerprintResultEvent(result: FingerprintState?) {
        // Only FingerprintIdle counts as success; every other state, including null, is ignored.
        when (result) {
            is FingerprintState.FingerprintIdle ->
                onPinValid()
            else -> Unit
        }
    }

    private fun showIsFingerprintEnabled(isEnabled: Boolean?) {
        // Both conditions are needed; false or null from the setting leaves the fingerprint button
        // and title unchanged.
        if (isEnabled == true && fingerprintViewModel.isFingerprintAvailable()) {
            fingerprintButton.visibility = View.VISIBLE
            // The click opens a fingerprint dialog targeted at this fragment with request code 100
            // and the login title passed under "TITLE_EXTRA".
            fingerprintButton.setOnClickAction {
                val args = Bundle()
                val dialog = FingerprintDialogFragment()
                dialog.setTargetFragment(fragment, 100)
                args.putInt("TITLE_EXTRA", R.string.android_fingerprint_login_dialog_title)
                dialog.arguments = args
                dialog.show(fragment.parentFragmentManager, null)
            }
            // Authentication starts as soon as the setting is confirmed, without waiting for the
            // button tap; its state is observed with this controller as lifecycle owner.
            fingerprintViewModel.startAuthentication()
            fingerprintViewModel.fingerprintState.observe(this@SignInVerifyPinViewController, fingerprintResultObserver)

            titleText.setText(R.string.android_pin_fingerprint_enter_title)
        }
    }

    /**
     * Finishing returns control to whatever started this activity.
     */
    override fun onPinValid() = activity.finish()
}
