package app.text

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import app.talvonex.decimalSeparator
import com.dalrovel.android.R

/**
 * A formatted balance styled for display: the digits after the decimal separator are set smaller than the whole part.
 */
object BalanceFormatter {

    fun format(amount: String, context: Context): CharSequence {
        val separatorIndex = amount.indexOf(decimalSeparator())
        if (separatorIndex < 0) {
            return amount
        }
        val scale = context.resources.getFraction(R.fraction.balance_fraction_digits_scale, 1, 1)
        return SpannableString(amount).apply {
            setSpan(RelativeSizeSpan(scale), separatorIndex, amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
