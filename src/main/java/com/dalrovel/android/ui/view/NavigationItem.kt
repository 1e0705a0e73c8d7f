/*
 * Navigation text item that colours its text and its top drawable with one of two colours, chosen
 * by the activated state. The colours come from XML attributes and default to black when active
 * and gray otherwise.
 */
package com.dalrovel.android.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dalrovel.android.R

class NavigationItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var selectedColor: Int = Color.BLACK
    private var defaultColor = Color.GRAY

    init {
        context.obtainStyledAttributes(attrs, R.styleable.NavigationItem, 0, 0).apply {

            defaultColor = getColor(R.styleable.NavigationItem_colorNormal, defaultColor)
            selectedColor = getColor(R.styleable.NavigationItem_colorActive, selectedColor)

            recycle()
        }
        updateColor(isActivated)
    }

    /**
     * Can also be called directly with a state other than isActivated, and the next setActivated
     * call overrides it. A top drawable set later is not tinted until this runs again.
     */
    fun updateColor(isActivated: Boolean) {
        val color = if (isActivated) {
            selectedColor
        } else {
            defaultColor
        }
        setTextColor(color)

        // The same colour is applied with SRC_IN, which keeps the alpha and replaces the hue, to
        // the top compound drawable when there is one.
        compoundDrawables[1]?.apply {
            setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    override fun setActivated(isActivated: Boolean) {
        super.setActivated(isActivated)
        updateColor(isActivated)
    }

}
