// Stand-in for RoboSwag's TypefacedTextView: a plain TextView here.
package ru.touchin.roboswag.components.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TypefacedTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs)
