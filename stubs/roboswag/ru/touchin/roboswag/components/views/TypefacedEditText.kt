// Stand-in for RoboSwag's TypefacedEditText: an EditText with a text-changed listener and a multi-line switch.
package ru.touchin.roboswag.components.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class TypefacedEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    private var onTextChangedListener: OnTextChangedListener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onTextChangedListener?.onTextChanged(s)
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    fun setOnTextChangedListener(listener: OnTextChangedListener?) {
        onTextChangedListener = listener
    }

    fun setMultiline(multiline: Boolean) = setSingleLine(!multiline)

    fun interface OnTextChangedListener {
        fun onTextChanged(text: CharSequence)
    }
}
