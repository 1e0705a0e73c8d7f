package com.dalrovel.android.ui.pin.create

import app.pin.create.CreatePinState
import com.dalrovel.android.R
import com.dalrovel.android.ui.pin.PinViewController
import app.util.vibrate
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

abstract class AbstractCreatePinViewController(
    creationContext: ViewController.CreationContext
) : PinViewController<CreatePinState>(creationContext) {

    init {
        titleText.setText(R.string.common_pin_think_up_title)
    }

    /**
     * @return true if pin is valid
     */
    private fun validatePinCode(pin: String): Boolean {
        // Checks run in order, so a pin failing both shows only the sorted-sequence error.
        return when {
            // Windows are three characters: "1357" gives "135" and "357", which pass, while "4321"
            // fails on "432". substring(2) needs the pin to have at least two characters.
            hasAscDescSequence(pin) -> {
                errorText.setText(R.string.common_pin_set_failure_sorted_sequence)
                false
            }
            hasSameSequenceChars(pin) -> {
                errorText.setText(R.string.common_pin_set_failure_equal_digits_sequence)
                false
            }
            else -> {
                true
            }
        }
    }

    // true if any three adjacent digits run up or down by one
    private fun hasAscDescSequence(pin: String) = pin.substring(2).indices.any { i ->
        val subPin = pin.substring(i, i + 3)
        "0123456789".contains(subPin) || "9876543210".contains(subPin)
    }

    // true if any three adjacent digits are equal
    private fun hasSameSequenceChars(pin: String) = pin.substring(2).indices.any { i ->
        pin[i + 2] == pin[i] && pin[i + 2] == pin[i + 1]
    }

    override fun onPinEnter(pin: String) {
        if (validatePinCode(pin))
            openConfirmActivity(pin)
        else
            activity.vibrate()

        // The field is cleared either way, keeping the error text, so it is empty when the confirm
        // screen closes.
        setPin("", notify = false)
    }

    abstract fun openConfirmActivity(pin: String)
}
