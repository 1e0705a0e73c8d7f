/*
 * Shared base for PIN-verification screens. It sets the enter-PIN title and shows the logout
 * button, then sends each entered PIN to the view model's verifyPin. The answer comes back
 * asynchronously: each subclass must observe the view model's result and pass it to
 * showVerifyPinProgress, which either calls the subclass's onPinValid or shows a failure.
 */
package com.dalrovel.android.ui.pin.verify

import android.view.View
import app.pin.verify.VerifyPinState
import app.data.Resource
import app.di.providers.OnboardingViewModel
import app.util.vibrate
import com.dalrovel.android.R
import com.dalrovel.android.ui.pin.PinViewController
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

/**
 * View controller to verify user PIN
 */
abstract class AbstractVerifyPinViewController(creationContext: ViewController.CreationContext) : PinViewController<VerifyPinState>(creationContext) {

    /**
     * Obtained scoped to this controller, so subclasses observe their LiveData on this same
     * instance.
     */
    val userViewModel: OnboardingViewModel = LifecycleViewModelProviders.of(this)[OnboardingViewModel::class.java]

    init {
        titleText.setText(R.string.common_pin_enter_title)
        logoutButton.visibility = View.VISIBLE
    }

    /**
     * Final so every subclass checks the PIN through the view model, and nothing is returned here.
     */
    final override fun onPinEnter(pin: String) {
        userViewModel.verifyPin(pin)
    }

    abstract fun onPinValid()

    /**
     * Only a success resource changes the UI; loading or error resources are ignored. The pair
     * holds the check result and the attempts left.
     */
    fun showVerifyPinProgress(resource: Resource<Pair<Boolean, Int>>) {
        if (resource is Resource.ResourceSuccess) {
            val (success, attempts) = resource.data
            if (success) {
                onPinValid()
            } else {
                // Vibrate the device
                activity.vibrate()
                // Clear current PIN
                setPin("")
                // Display information about failed login attempt with attempts left
                val messageId = when (attempts) {
                    // A count of 1 and a count of 2 get their own messages; any other count, such
                    // as 0 or 3, falls to the too-many-attempts text.
                    1 -> R.string.common_pin_one_attempt_left_message
                    2 -> R.string.common_pin_several_attempts_left_message
                    else -> R.string.common_pin_too_many_attempts_message
                }

                // The attempt count fills the format argument, so 2 yields the several-attempts
                // message with 2 inserted.
                errorText.text = getString(messageId, attempts)
            }
        }
    }
}
