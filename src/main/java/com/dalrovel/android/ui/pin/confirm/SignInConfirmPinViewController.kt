/*
 * Confirm step of first-time PIN creation. The base class starts the login after a matching PIN.
 * This class only listens for the result and, on success, opens either the fingerprint-connect
 * screen or the main screen. Which one depends on whether the fingerprint view model reports
 * fingerprint support.
 */
package com.dalrovel.android.ui.pin.confirm

import androidx.lifecycle.Observer
import app.di.providers.FingerprintViewModel
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.activities.ViewControllerActivity
import com.dalrovel.android.ui.fingerprint.ConnectFingerprintViewController
import app.data.PinEvent
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class SignInConfirmPinViewController(
    creationContext: ViewController.CreationContext
) : AbstractConfirmPinViewController(creationContext) {

    /**
     * This view model is used only to choose the next screen after a successful login.
     */
    private val fingerprintViewModel: FingerprintViewModel =
        LifecycleViewModelProviders.of(this).get(FingerprintViewModel::class.java)

    init {
        userViewModel.loginState.observe(this, Observer(this::showSavePinProgress))
    }

    override fun showSavePinProgress(loginState: PinEvent) {
        // Only PinEvent.Success moves on; other login events are ignored.
        if (loginState == PinEvent.Success) {
            // The connect screen is given EmptyState, so no login or PIN is passed to it from
            // here.
            val nextIntent = if (fingerprintViewModel.isFingerprintAvailable())
                ViewControllerActivity.createIntent(
                    activity,
                    ConnectFingerprintViewController::class.java,
                    EmptyState,
                    true
                )
            else
                MainActivity.createIntent(activity, true)

            startActivity(nextIntent)
        }
    }
}
