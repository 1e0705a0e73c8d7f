package com.dalrovel.android.ui.pin.verify

import android.view.View
import app.pin.verify.VerifyPinState
import app.util.ViewUtils
import com.dalrovel.android.R
import com.dalrovel.android.logic.viewmodels.UserViewModel
import com.dalrovel.android.ui.pin.PinViewController
import app.viewmodel.m_2
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

/**
 * View controller to verify user PIN
 */
abstract class AbstractVerifyPinViewController(creationContext: ViewController.CreationContext) : PinViewController<VerifyPinState>(creationContext) {

    val userViewModel: UserViewModel = m_2.a(this, m_2.a(this))[UserViewModel::class.java]

    init {
        titleText.setText(R.string.common_pin_enter_title)
        logoutButton.visibility = View.VISIBLE
    }

    /**
     * Final, so every subclass verifies through the view model; the outcome arrives later in
     * showVerifyPinProgress.
     */
    final override fun onPinEnter(pin: String) {
        userViewModel.verifyPin(pin)
    }

    abstract fun onPinValid()

    fun showVerifyPinProgress(resource: p.a.d.a.a<Pair<Boolean, Int>>) {
        // Only this resource state is handled; any other state leaves the screen unchanged.
        if (resource is p.a.d.a.a.d) {
            val (success, attempts) = resource.b_4
            if (success) {
                onPinValid()
            } else {
                // Vibrate the device
                ViewUtils.vibrate(activity)
                // Clear current PIN
                setPin("")
                // Display information about failed login attempt with attempts left
                val messageId = when (attempts) {
                    1 -> R.string.common_pin_one_attempt_left_message
                    2 -> R.string.common_pin_several_attempts_left_message
                    else -> R.string.common_pin_too_many_attempts_message
                }

                // The attempt count is passed as the format argument, e.g. 2 fills the
                // several-attempts text with 2.
                errorText.text = getString(messageId, attempts)
            }
        }
    }
}
