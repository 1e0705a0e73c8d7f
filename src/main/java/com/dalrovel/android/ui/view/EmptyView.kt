/*
 * Shows a placeholder made of an image, a title, a description and a button, filled at
 * construction from XML attributes and changeable later through setters. Title and description
 * setters go through setTextOrGone. The button's visibility follows whichever text or action
 * setter ran last.
 */
package com.dalrovel.android.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.dalrovel.android.R
import app.util.setOnClickAction
import app.util.setTextOrGone
import ru.touchin.roboswag.components.views.TypefacedTextView

open class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val image: ImageView
    private val title: TypefacedTextView
    private val description: TypefacedTextView
    private val button: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_empty, this, true)
        image = findViewById(R.id.view_empty_image)
        title = findViewById(R.id.view_empty_title)
        description = findViewById(R.id.view_empty_description)
        button = findViewById(R.id.view_empty_button)

        // Styleable values are read by index: 0 button text, 1 description, 2 image, 3 title.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.EmptyView, 0, 0)
        if (attributes.hasValue(2)) {
            image.setImageDrawable(attributes.getDrawable(2))
        } else {
            // With no image attribute, the drawable is cleared rather than left as set in the
            // layout.
            image.setImageDrawable(null)
        }
        setTitleText(attributes.getString(3))
        setDescriptionText(attributes.getString(1))
        // Without a button text attribute, the button starts hidden.
        if (attributes.hasValue(0)) {
            setButtonText(attributes.getString(0))
        } else {
            setButtonVisible(false)
        }
        attributes.recycle()
    }

    /**
     * A null resource leaves the current image unchanged.
     */
    fun setImageResource(@DrawableRes resource: Int?) = resource?.let { image.setImageResource(it) } ?: Unit

    fun setTitleText(stringResource: Int?) = title.setTextOrGone(stringResource)

    fun setTitleText(text: String?) = title.setTextOrGone(text)

    fun setDescriptionText(stringResource: Int?) = description.setTextOrGone(stringResource)

    fun setDescriptionText(text: String?) = description.setTextOrGone(text)

    /**
     * A resource id always shows the button, while the text overload below hides it for null or
     * blank text.
     */
    fun setButtonText(stringResource: Int) {
        button.setText(stringResource)
        setButtonVisible(true)
    }

    fun setButtonText(text: CharSequence?) {
        button.text = text
        setButtonVisible(!text.isNullOrBlank())
    }

    fun setButtonVisible(isVisible: Boolean) {
        button.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Setting an action also shows the button, even if it was hidden or has no text.
     */
    fun setButtonAction(action: () -> Unit) {
        setButtonVisible(true)
        button.setOnClickAction { action.invoke() }
    }
}
