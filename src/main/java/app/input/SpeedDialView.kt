/*
 * Builds a horizontal row of a text label followed by a mini floating action button, aligned to
 * the end and vertically centred. Colors are passed as resource ids and turned into
 * enabled/disabled color state lists. As a result, setEnabled only has to flip the enabled state
 * of both children and swap the icon tint. Clicks are wired to the button, not to the label.
 */
package app.input

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.dalrovel.android.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

import androidx.core.content.ContextCompat
import app.util.setOnClickAction

class SpeedDialView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    private val fab = FloatingActionButton(context)
    private val labelView = LayoutInflater.from(context).inflate(R.layout.view_speed_dial_label, this, false) as TextView
    /**
     * These defaults are color resource ids, not color values, and they supply the disabled-state
     * color for the label and the button.
     */
    private val defaultLabelColor = R.color.global_white_40
    private val defaultFabColor = R.color.global_text_color_grey
    private val inactiveIconTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.global_inactive_fab_icon_tint_color))
    /**
     * State sets are matched in order: first enabled, then not enabled, because the minus sign
     * negates the state.
     */
    private val stateLists = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled))

    init {
        // Generated ids keep the two child views distinct from other views in the same hierarchy.
        fab.id = View.generateViewId()
        fab.size = FloatingActionButton.SIZE_MINI
        labelView.id = View.generateViewId()
        orientation = HORIZONTAL
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(labelView)
        addView(fab)
    }

    fun setColors(labelColor: Int, fabColor: Int) {
        // Both arguments are color resource ids; createStateList resolves them with
        // ContextCompat.getColor before building each list.
        val labelColorList = createStateList(labelColor, defaultLabelColor)
        val fabColorList = createStateList(fabColor, defaultFabColor)
        labelView.setTextColor(labelColorList)
        fab.backgroundTintList = fabColorList
    }

    private fun createStateList(enabled: Int, disabled: Int) =
        ColorStateList(stateLists, intArrayOf(ContextCompat.getColor(context, enabled), ContextCompat.getColor(context, disabled)))

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        labelView.isEnabled = enabled
        fab.isEnabled = enabled
        // A null tint removes the inactive tint, so the icon shows its own colors again when
        // enabled.
        fab.supportImageTintList = if (!enabled) inactiveIconTint else null
    }

    fun setIcon(@DrawableRes icon: Int) = fab.setImageResource(icon)

    fun setLabelText(text: String) = labelView.setText(text)

    fun setOnClickAction(onClickAction: () -> Unit) {
        fab.setOnClickAction { onClickAction() }
    }
}
