package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/** Inflates the layout for a child of this group, not attached to it. */
fun ViewGroup.inflateView(@LayoutRes layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, this, false)

val RecyclerView.ViewHolder.context: Context
    get() = itemView.context

fun RecyclerView.ViewHolder.getString(@StringRes res: Int, vararg args: Any?): String = context.getString(res, *args)

fun RecyclerView.ViewHolder.getDrawable(@DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(context, res)

fun RecyclerView.ViewHolder.resolveColor(@ColorRes res: Int): Int = ContextCompat.getColor(context, res)

fun RecyclerView.ViewHolder.findView(@IdRes id: Int): View = itemView.findViewById(id)

/** A filled circle in the colour, as an icon background. */
fun RecyclerView.ViewHolder.createCircleDrawable(@ColorRes color: Int): Drawable = GradientDrawable().apply {
    shape = GradientDrawable.OVAL
    setColor(resolveColor(color))
}

/** The icon of a currency with no drawable of its own: its code, centred. */
fun createCurrencyIcon(context: Context, code: String?): View = TextView(context).apply {
    text = code
    gravity = Gravity.CENTER
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}
