package com.dalrovel.android.ui.pin

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.logic.pin.PinHolder
import app.ui.base.BaseActivity
import com.dalrovel.android.R
import androidx.core.view.children
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

/**
 * Base screen for entering a four-digit PIN that is kept in the state's pin field. Keypad taps and
 * backspace both go through setPin, which redraws the indicator dots, notifies onPinChanged and
 * calls the subclass's onPinEnter once four digits are present. Subclasses decide what an entered
 * PIN means and may override onPinChanged, which by default clears the error text.
 */
abstract class PinViewController<TState : PinHolder> constructor(
    creationContext: ViewController.CreationContext
) : ViewController<BaseActivity, TState>(
    creationContext, R.layout.view_controller_pin
) {

    // Views
    val titleText: TextView = findViewById(R.id.view_controller_pin_code_title)
    val errorText: TextView = findViewById(R.id.view_controller_pin_code_error)
    val logoutButton: TextView = findViewById(R.id.view_controller_pin_code_log_out)
    val fingerprintButton: View = findViewById(R.id.view_controller_pin_code_fingerprint)
    private val indicatorsContainer: ViewGroup = findViewById(R.id.view_controller_pin_indicators_container)

    init {
        setClickListeners()
    }

    abstract fun onPinEnter(pin: String)

    /**
     * Taps after the fourth digit are ignored, so the PIN never grows past four characters.
     */
    private fun addDigit(digit: CharSequence) {
        if (state.pin.length >= 4) {
            return
        }
        setPin(state.pin + digit)
    }

    /**
     * The digit is the button's displayed text, so each keypad view must be a TextView showing its
     * own digit.
     */
    private fun onNumberClicked(view: View) {
        val tag = (view as TextView).text
        addDigit(tag)
    }

    /**
     * Backspace on an empty PIN does nothing.
     */
    private fun removeDigit() {
        val pin = state.pin
        if (pin.isNotEmpty()) {
            setPin(pin.substring(0, pin.length - 1))
        }
    }

    private fun setClickListeners() {
        // Numeric keypad.
        findViewById<View>(R.id.pin_code_0_button).setOnClickListener(::onNumberClicked)
        findViewById<View>(R.id.pin_code_1_button).setOnClickListener(::onNumberClicked)
        findViewById<View>(R.id.pin_code_2_button).setOnClickListener(::onNumberClicked)
        findViewById<View>(R.id.pin_code_3_button).setOnClickListener(::onNumberClicked)
        findViewById<View>(R.id.pin_code_4_button).setOnClickListener(::onNumberClicked)
        findViewById<View>(R.id.pin_code_5_button).setOnClickListener(::onNumberClicked)
        findViewById<View>(R.id.pin_code_6_button).setOnClickListener(::onNumberClicked)
        findViewById<View>(R.id.pin_code_7_button).setOnClickListener(::onNumberClicked)
        findViewById<View>(R.id.pin_code_8_button).setOnClickListener(::onNumberClicked)
        findViewById<View>(R.id.pin_code_9_button).setOnClickListener(::onNumberClicked)
        findViewById<View>(R.id.pin_code_backspace_button).setOnClickListener { removeDigit() }
    }

    /**
     * onPinEnter runs whenever the new PIN has four characters, even when notify is false. Any
     * error text stays until onPinChanged runs.
     */
    fun setPin(pin: String, notify: Boolean = true) {
        state.pin = pin
        updateIndicators()
        if (notify) {
            onPinChanged(pin)
        }
        if (pin.length == 4) {
            onPinEnter(pin)
        }
    }

    /**
     * The first pin.length indicators are selected and the rest are cleared. For example, with the
     * PIN "12" and four dots, dots 0 and 1 are selected.
     */
    private fun updateIndicators() {
        val indicatorsContainer = indicatorsContainer.children
        indicatorsContainer.forEachIndexed { index, view ->
            view.isSelected = index < state.pin.length
        }
    }

    open fun onPinChanged(pin: String) {
        errorText.text = null
    }
}
