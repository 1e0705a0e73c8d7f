/*
 * Card-style tile inflated from a layout, showing an optional icon and title over a card with a
 * configurable colour. XML attributes set the title, the icon and the background (white by
 * default) once during init, and the setters change them afterwards.
 */
package com.dalrovel.android.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.dalrovel.android.R
import app.util.setTextOrGone

class TileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val cardView: CardView
    private val iconView: ImageView
    private val titleView: TextView

    init {
        // attachToRoot is true, so the layout's views become children of this frame and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_tile, this, true)

        cardView = findViewById(R.id.view_tile_card_view)
        iconView = findViewById(R.id.view_tile_icon)
        titleView = findViewById(R.id.view_tile_title)

        context.obtainStyledAttributes(attrs, R.styleable.TileView, 0, 0).apply {
            setTitleText(getString(R.styleable.TileView_title))
            setIcon(getDrawable(R.styleable.TileView_iconDrawable))

            setBackgroundColor(getColor(R.styleable.TileView_backgroundColor, Color.WHITE))

            recycle()
        }
    }

    /**
     * Redirected to the card, so this method never sets the frame's own background, including when
     * init calls it.
     */
    override fun setBackgroundColor(color: Int) {
        cardView.setCardBackgroundColor(color)
    }

    /**
     * Null clears the icon; a non-null id is resolved through ContextCompat.
     */
    fun setIcon(@DrawableRes drawableResId: Int?) {
        val res = if (drawableResId != null) {
            ContextCompat.getDrawable(context, drawableResId)
        } else {
            null
        }
        iconView.setImageDrawable(res)
    }

    fun setIcon(drawable: Drawable?) {
        iconView.setImageDrawable(drawable)
    }

    fun setTitleText(@StringRes titleResId: Int?) {
        titleView.setTextOrGone(titleResId)
    }

    fun setTitleText(text: String?) {
        titleView.setTextOrGone(text)
    }

}
