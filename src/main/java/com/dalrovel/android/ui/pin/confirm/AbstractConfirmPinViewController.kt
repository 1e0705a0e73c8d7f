/*
 * Second step of PIN setup: the entered PIN is compared with state.actualPin, a match starts a
 * login with state.login and that PIN, and a mismatch clears the field and closes the screen.
 * Subclasses react to the login outcome through showSavePinProgress.
 */
package com.dalrovel.android.ui.pin.confirm

import android.app.Activity
import app.di.providers.OnboardingViewModel
import app.logic.pin.state.ConfirmPinState
import com.dalrovel.android.R
import com.dalrovel.android.ui.pin.PinViewController
import app.data.PinEvent
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

abstract class AbstractConfirmPinViewController(creationContext: ViewController.CreationContext) :
    PinViewController<ConfirmPinState>(creationContext) {
    val userViewModel: OnboardingViewModel = LifecycleViewModelProviders.of(this).get(OnboardingViewModel::class.java)

    init {
        titleText.setText(R.string.common_pin_confirm_title)
    }

    final override fun onPinEnter(pin: String) {
        if (pin == state.actualPin)
            userViewModel.login(state.login, pin)
        else {
            setPin("")
            // RESULT_CANCELED tells the calling create screen that the two PINs differed.
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
    }

    abstract fun showSavePinProgress(loginState: PinEvent)
}
