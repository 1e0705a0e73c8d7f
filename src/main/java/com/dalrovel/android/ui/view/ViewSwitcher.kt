package com.dalrovel.android.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.core.view.children

/**
 * Frame that shows one of its children at a time.
 */
class ViewSwitcher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun show(@IdRes childId: Int) {
        children.forEach { it.visibility = if (it.id == childId) View.VISIBLE else View.GONE }
    }
}
