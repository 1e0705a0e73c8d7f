package app.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import app.input.DecimalInputFilter
import app.input.SimpleTextWatcher
import com.google.android.material.floatingactionbutton.FloatingActionButton

private const val CLICK_DEBOUNCE_MS = 500L

/** Runs the action on a click; clicks within 500 ms of the last accepted one are ignored. */
fun View.setOnClickAction(action: () -> Unit) {
    var lastClick = -CLICK_DEBOUNCE_MS
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= CLICK_DEBOUNCE_MS) {
            lastClick = now
            action()
        }
    }
}

/** Sets the text and shows the view, or hides it (GONE) for null or empty text. */
fun TextView.setTextOrGone(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

fun TextView.setTextOrGone(@StringRes textRes: Int?) = setTextOrGone(textRes?.let { context.getString(it) })

fun TextView.setDrawableStart(drawable: Drawable?) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)

fun FloatingActionButton.setVisibleAnimated(visible: Boolean) = if (visible) show() else hide()

fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

fun View.focusAndShowKeyboard() = showKeyboard()

/** Drops the focus of the focused view and hides the keyboard. */
fun Activity.clearFocus() {
    currentFocus?.let {
        it.clearFocus()
        it.hideKeyboard()
    }
}

fun Context.isNetworkConnected(): Boolean =
    (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

/** A short vibration as error feedback. */
fun Context.vibrate() {
    (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.vibrate(VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE))
}

/** Keeps the field free of leading zeros: "007" becomes "7", "00.5" becomes "0.5". */
fun EditText.removeLeadingZeros() = addTextChangedListener(object : SimpleTextWatcher() {
    override fun afterTextChanged(editable: Editable) {
        while (editable.length > 1 && editable[0] == '0' && editable[1].isDigit()) editable.delete(0, 1)
    }
})

/** An amount field: decimal digits, a comma typed as the point, at most 8 digits after it. */
fun EditText.setupAmountInput() {
    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    filters = arrayOf(DecimalInputFilter(maxIntegerLength = 12, maxDecimalLength = 8))
}
