/*
 * Wraps a TypefacedEditText in a vertical layout with two dividers and an error label, reading its
 * hint, line mode, IME options, input type and maximum length from XML at construction. Focus
 * changes and setErrorText both go through setDividerColor, so the divider always shows error
 * state ahead of focus state. Text changes from the inner field are passed on to an optional
 * outside listener. Saved instance state carries only the text, which is written back into the
 * inner field on restore.
 */
package com.dalrovel.android.ui.view

import android.content.Context
import android.os.Parcelable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.input.SavedState
import com.dalrovel.android.R
import app.util.vibrate
import ru.touchin.roboswag.components.views.TypefacedEditText

class CustomEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr), TypefacedEditText.OnTextChangedListener, View.OnFocusChangeListener {

    private val normalDividerColor = ContextCompat.getColor(context, R.color.global_divider_color)
    private val focusedDividerColor = ContextCompat.getColor(context, R.color.global_blue_color)
    private val errorDividerColor = ContextCompat.getColor(context, R.color.global_color_red)

    val editText: TypefacedEditText
    private val divider: View
    private val secondDivider: View
    private val errorText: TextView
    private var textChangedListener: TypefacedEditText.OnTextChangedListener? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_custom_edit_text, this, true)
        editText = findViewById(R.id.view_custom_edit_text_active_text)
        divider = findViewById(R.id.view_custom_edit_text_divider)
        secondDivider = findViewById(R.id.view_custom_edit_text_second_divider)
        errorText = findViewById(R.id.view_custom_edit_text_error_text)

        // Gives the inner field a fresh id, so it does not keep the id it has in the inflated
        // layout.
        editText.id = View.generateViewId()
        editText.setOnTextChangedListener(this)
        editText.onFocusChangeListener = this

        // Styleable values are read by index: 0 hint, 1 max length, 2 input type, 3 IME options, 4
        // multiline flag. Values that are absent keep the field's own defaults.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText, 0, 0)
        setHint(attributes.getText(0))
        // The multiline flag defaults to false, so the field is single line unless XML asks
        // otherwise.
        if (attributes.getBoolean(4, false)) {
            editText.setMultiline(true)
        } else {
            editText.setSingleLine()
        }
        if (attributes.hasValue(3)) {
            editText.imeOptions = attributes.getInt(3, 0)
        }
        if (attributes.hasValue(2)) {
            editText.inputType = attributes.getInt(2, 0)
        }
        if (attributes.hasValue(1)) {
            setMaxLength(attributes.getInt(1, 0))
        }
        attributes.recycle()
    }

    /**
     * An error wins over focus: a non-empty error text always gives the error color with the
     * second divider hidden. Without an error, focus gives the blue color with the second divider
     * shown, and no focus gives the normal color. INVISIBLE keeps the second divider's space, so
     * the height does not jump.
     */
    private fun setDividerColor(isFocused: Boolean) {
        val color: Int
        if (errorText.text.isNullOrEmpty()) {
            secondDivider.visibility = if (isFocused) View.VISIBLE else View.INVISIBLE
            color = if (isFocused) focusedDividerColor else normalDividerColor
        } else {
            secondDivider.visibility = View.INVISIBLE
            color = errorDividerColor
        }
        divider.setBackgroundColor(color)
    }

    val activeEditText
        get() = editText

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        setDividerColor(hasFocus)
    }

    /**
     * Only a SavedState made by onSaveInstanceState is unwrapped; its text is restored and its
     * inner super state goes to the parent. Any other state is passed through unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            editText.setText(state.text)
            super.onRestoreInstanceState(state.superState)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return SavedState(super.onSaveInstanceState()).apply {
            text = this@CustomEditText.getText()
        }
    }

    fun setHint(hint: CharSequence?) = editText.setHint(hint)

    var inputType: Int
        get() = editText.inputType
        set(type) = editText.setInputType(type)

    @Suppress("UNCHECKED_CAST")
    fun setMaxLength(maxLength: Int) {
        val filters = ArrayList<InputFilter>()
        val currentFilters = editText.filters
        val lengthFilter = InputFilter.LengthFilter(maxLength)
        if (currentFilters != null) {
            // An existing length filter is replaced in place.
            currentFilters.forEachIndexed { i, filter ->
                if (filter is InputFilter.LengthFilter) {
                    currentFilters[i] = lengthFilter
                    return
                }
            }
            filters.addAll((currentFilters as Array<InputFilter>).asIterable())
        }
        filters.add(lengthFilter)
        editText.filters = filters.toTypedArray()
    }

    override fun setOnKeyListener(l: View.OnKeyListener?) = editText.setOnKeyListener(l)

    /**
     * Returns Unit when no outside listener is set, so the override still has the required type.
     */
    override fun onTextChanged(text: CharSequence) = textChangedListener?.onTextChanged(text) ?: Unit

    fun setOnTextChangedListener(listener: TypefacedEditText.OnTextChangedListener?) {
        textChangedListener = listener
    }

    fun setText(text: CharSequence?) = editText.setText(text)

    fun getText(): String = editText.text.toString()

    /**
     * A null or empty text clears the error, and the label turns INVISIBLE so it keeps its space.
     * The divider is then recolored with the field's current focus, and shouldAnimate adds a
     * vibration.
     */
    fun setErrorText(textRes: CharSequence?, shouldAnimate: Boolean = false) {
        errorText.text = textRes
        errorText.visibility = if (textRes.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        setDividerColor(editText.isFocused)
        if (shouldAnimate) {
            context.vibrate()
        }
    }

    fun setHint(hint: Int) {
        editText.hint = context.getString(hint)
    }
}
