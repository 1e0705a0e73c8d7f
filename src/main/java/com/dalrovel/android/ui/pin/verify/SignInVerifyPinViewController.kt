package com.dalrovel.android.ui.pin.verify

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.ui.fingerprint.FingerprintDialogFragment
import app.util.ViewUtils
import com.dalrovel.android.R
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.logic.viewmodels.FingerprintResult
import app.di.providers.FingerprintViewModel
import com.dalrovel.android.ui.login.LoginViewController
import app.viewmodel.m_2
import p.a.e.a.a.e.b_2

/**
 * View controller to verify user PIN
 */
class SignInVerifyPinViewController(
        creationContext: b_2.a
) : AbstractVerifyPinViewController(creationContext) {

    val fingerprintViewModel: FingerprintViewModel
    val fingerprintResultObserver: Observer<FingerprintResult>

    /**
     * The observer is stored in a field so the same instance is reused on every registration.
     */
    init {
        fingerprintViewModel = m_2.a(this, m_2.a(this))[FingerprintViewModel::class.java]
        fingerprintResultObserver = Observer(::showFingerprintResultEvent)

        logoutButton.visibility = View.VISIBLE

        // Here the button signs the user out, whereas the change-PIN screen uses it to cancel.
        ViewUtils.setOnClickListener(logoutButton) {
            activity.logout()
        }

        userViewModel.isFingerprintEnabled.observe(this, Observer(::showIsFingerprintEnabled))
        userViewModel.pinAttempts.a(this, Observer(::showVerifyPinProgress))
        userViewModel.isAuthenticated.observe(this, Observer {
            if (it == false) {
                startActivity(ViewControllerActivity.createIntent(activity, LoginViewController::class.java, p.a.e.a.a.e.a.e, true))
            }
        })
    }

    /**
     * Only FingerprintIdle counts as success and is treated like a valid PIN; other results are
     * ignored.
     */
    private fun showFingerprintResultEvent(result: FingerprintResult) {
        when (result) {
            is FingerprintResult.FingerprintIdle ->
                onPinValid()
        }
    }

    private fun showIsFingerprintEnabled(isEnabled: Boolean?) {
        // Null counts as disabled; the button also needs the view model to report fingerprint as
        // available.
        if (isEnabled == true && fingerprintViewModel.isFingerprintAvailable) {
            fingerprintButton.visibility = View.VISIBLE
            ViewUtils.setOnClickListener(fingerprintButton) {
                val args = Bundle()
                val dialog = FingerprintDialogFragment()
                // The dialog reports back to this fragment with request code 100.
                dialog.setTargetFragment(fragment, 100)
                args.putInt("TITLE_EXTRA", R.string.android_fingerprint_login_dialog_title)
                dialog.f(args)
                dialog.a(fragment.I(), null)
            }
            // Authentication starts as soon as fingerprint is enabled, before the button is
            // tapped.
            fingerprintViewModel.startAuthentication()
            fingerprintViewModel.fingerprintState.observe(this@SignInVerifyPinViewController, fingerprintResultObserver)

            titleText.setText(R.string.android_pin_fingerprint_enter_title)
        }
    }

    /**
     * A valid PIN or fingerprint just closes the activity.
     */
    override fun onPinValid() = activity.finish()
}
