package app.talvonex

import android.content.Context
import com.dalrovel.android.R
import com.dalrovel.android.ui.ValidationException
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Shared formatter with US symbols, so the decimal mark is always '.' whatever the device locale,
 * and a space groups thousands. It shows 2 to 8 fraction digits: 1234.5 gives "1 234.50".
 */
private val format: DecimalFormat = run {
    val decimalFormatSymbols = DecimalFormatSymbols(Locale.US)
    decimalFormatSymbols.groupingSeparator = ' '
    DecimalFormat("#,##0.00######", decimalFormatSymbols)
}
private val ONE_HUNDRED: BigDecimal = BigDecimal(100)

fun BigDecimal.formatChange(): Pair<String, Int> {

    // Zero counts as a rise and gets "+" and green. Negative values keep the minus sign that the
    // format adds.
    val (formatString, background) = if (this >= BigDecimal.ZERO) {
        Pair("+%s%%", R.color.global_green_color)
    } else {
        Pair("%s%%", R.color.global_color_red)
    }

    // 1.5 gives "+1.50%".
    return formatString.format(formatToString()) to background

}

fun BigDecimal.formatChangeForWidget(): Pair<String, Int> {

    val (formatString, background) = if (this >= BigDecimal.ZERO) {
        Pair("+%s%%", R.drawable.common_widget_rates_positive_change_background)
    } else {
        Pair("%s%%", R.drawable.common_widget_rates_negative_change_background)
    }

    return formatString.format(formatToString()) to background

}


fun BigDecimal.formatToString(): String {
    return format.format(this)
}


fun BigDecimal.formatToStringWithoutGroupingSeparator(): String {
    val separator = format.decimalFormatSymbols.groupingSeparator.toString()

    // "1 234.50" becomes "1234.50".
    return format.format(this).replace(separator, "")
}

/** The amount as the screens show it (the send form imports it under this name). */
fun BigDecimal.toDisplayString(): String = formatToString()

/** The amount as an input field takes it, without grouping separators. */
fun BigDecimal.toInputString(): String = formatToStringWithoutGroupingSeparator()


fun BigDecimal?.orZero(): BigDecimal {
    return this ?: BigDecimal.ZERO
}

fun BigDecimal.isZero(): Boolean {
    return this.compareTo(BigDecimal.ZERO) == 0
}

fun BigDecimal?.validateAmount(
    context: Context, nullDescription: Int,
    minValue: BigDecimal?, maxValue: BigDecimal?
): ValidationException? {
    if (this == null) {
        return ValidationException(context.getString(nullDescription))
    }

    // A null bound falls back to the Int range. Both bounds are inclusive, so a value equal to a
    // bound passes.
    val minValueOrZero = minValue ?: BigDecimal.valueOf(Int.MIN_VALUE.toLong())
    if (this < minValueOrZero) {
        return ValidationException(context.getString(R.string.common_top_up_account_min_amount_validation_error))
    }

    val maxValueOrZero = maxValue ?: BigDecimal.valueOf(Int.MAX_VALUE.toLong())
    if (this > maxValueOrZero) {
        return ValidationException(context.getString(R.string.common_top_up_account_max_amount_validation_error))
    }

    return null
}

/**
 * Matches the '.' produced by the US symbols above.
 */
fun decimalSeparator() = '.'
/**
 * Returns this value as a percentage of [base], or 0 when [base] is zero.
 * Result is rounded to one decimal digit and presented as Float
 */
fun BigDecimal.percentageOf(base: BigDecimal): Float {
    return if (base.compareTo(BigDecimal.ZERO) == 0) {
        0F
    } else {
        // The quotient keeps the scale of this value, so 1 of 3 gives 33 and then 33.0. 1.00 of 3
        // gives 33.33 and then 33.3.
        this
            .multiply(ONE_HUNDRED)
            .divide(base, RoundingMode.HALF_EVEN)
            .setScale(1, RoundingMode.HALF_UP)
            .toFloat()
    }
}

fun BigDecimal.roundIfFiat(isFiat: Boolean,
                           roundingMode: RoundingMode = RoundingMode.HALF_UP): BigDecimal {
    return when {
        // Fiat amounts get two decimals; other amounts keep their full scale.
        isFiat -> this.setScale(2, roundingMode)
        else -> this
    }
}

/**
 * Returns the value multiplied by 100
 */
fun BigDecimal.relativeValue(): BigDecimal {
    return this.multiply(ONE_HUNDRED)
}

fun BigDecimal.roundToInteger(): BigDecimal {
    // 2.5 gives 3 and -2.5 gives -3.
    return this.setScale(0, RoundingMode.HALF_UP)
}

/**
 * Amount text as typed: spaces dropped and a comma taken as the decimal mark, so "1 234,5" gives
 * "1234.5".
 */
fun CharSequence.sanitizedAmount(): String = toString().replace(" ", "").replace(',', '.')

/**
 * The typed amount, or null when the text is not a number.
 */
fun CharSequence.parseAmount(): BigDecimal? = sanitizedAmount().toBigDecimalOrNull()

fun CharSequence.parseAmount(isFiat: Boolean, roundingMode: RoundingMode): BigDecimal? =
    parseAmount()?.roundIfFiat(isFiat, roundingMode)

/**
 * For amount fields that feed a calculation: text that is not a number, such as "", counts as 0.
 */
fun String.parseDecimal(): BigDecimal = parseAmount().orZero()

/**
 * Fiat amounts to two decimals: a fee rounds up, a maximum rounds down.
 */
fun BigDecimal.roundUp(): BigDecimal = setScale(2, RoundingMode.UP)

fun BigDecimal.roundDown(): BigDecimal = setScale(2, RoundingMode.DOWN)

/**
 * The helpers above for callers that name them through CurrencyFormatter.
 */
object CurrencyFormatter {
    fun format(amount: BigDecimal) = amount.formatToString()
    fun formatToString(amount: BigDecimal) = amount.formatToString()
    fun formatToStringWithoutGroupingSeparator(amount: BigDecimal) = amount.formatToStringWithoutGroupingSeparator()
    fun formatChange(change: BigDecimal) = change.formatChange()
    fun formatChangeForWidget(change: BigDecimal) = change.formatChangeForWidget()
    fun roundToInteger(amount: BigDecimal) = amount.roundToInteger()
    fun orZero(amount: BigDecimal?) = amount.orZero()
    fun isZero(amount: BigDecimal) = amount.isZero()
    fun percentageOf(amount: BigDecimal, ofTotal: BigDecimal) = amount.percentageOf(ofTotal)
    fun validateAmount(amount: BigDecimal?, context: Context, emptyErrorTextId: Int, minValue: BigDecimal?, maxValue: BigDecimal?) =
        amount.validateAmount(context, emptyErrorTextId, minValue, maxValue)
}
