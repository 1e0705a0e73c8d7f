/*
 * Presets EmptyView for errors: at construction it shows the general error image, title and
 * description with a retry button. showNetworkError swaps in the no-connection image and
 * description. setErrorMessage restores the general image and shows the given message, or the
 * general text when the message is null.
 */
package com.dalrovel.android.ui.view

import android.content.Context
import android.util.AttributeSet
import com.dalrovel.android.R

class GlobalErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EmptyView(context, attrs, defStyleAttr) {

    init {
        setImageResource(R.drawable.common_error_icon_normal)
        setTitleText(R.string.global_word_error)
        setButtonVisible(true)
        setDescriptionText(R.string.global_error_general_title)
        setButtonText(R.string.global_word_retry)
    }

    fun showNetworkError() {
        setImageResource(R.drawable.common_no_internet_icon)
        setDescriptionText(R.string.common_global_network_error_description)
    }

    fun setErrorMessage(message: String?) {
        setImageResource(R.drawable.common_error_icon_normal)
        setDescriptionText(message ?: context.getString(R.string.global_error_general_title))
    }
}
