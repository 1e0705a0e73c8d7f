/*
 * Row with a number, a label and a switch, with both texts read from XML attributes during init.
 * Switch changes are forwarded to a Kotlin lambda that can be replaced or cleared at any time.
 */
package com.dalrovel.android.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrovel.android.R

class WidgetRateButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {

    private val numberView: TextView
    private val labelView: TextView
    private val switchView: SwitchCompat

    private var onCheckedChangeListener: ((Boolean) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_widget_rate_button, this, true)

        numberView = findViewById(R.id.item_widget_rate_button_number)
        labelView = findViewById(R.id.item_widget_rate_button_label)
        switchView = findViewById(R.id.item_widget_rate_button_switch)

        // The stored lambda is read at each change, so a listener set after init still receives
        // events, and nothing is called while it is null.
        switchView.setOnCheckedChangeListener { _, isChecked -> onCheckedChangeListener?.invoke(isChecked) }

        context.obtainStyledAttributes(attrs, R.styleable.WidgetRateButton, 0, 0).apply {
            numberView.text = getString(R.styleable.WidgetRateButton_number)
            setLabel(getString(R.styleable.WidgetRateButton_label))

            recycle()
        }
    }

    fun getOnCheckedChangeListener(): ((Boolean) -> Unit)? {
        return onCheckedChangeListener
    }

    /**
     * Because this goes through the switch, a change of value also reaches the listener, as a user
     * toggle would; setting the current value fires nothing.
     */
    fun setChecked(checked: Boolean) {
        switchView.isChecked = checked
    }

    fun setLabel(label: String?) {
        labelView.text = label
    }

    fun setOnCheckedChangeListener(listener: ((Boolean) -> Unit)?) {
        onCheckedChangeListener = listener
    }
}
