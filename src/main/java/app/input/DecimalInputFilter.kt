/*
 * Accepts or rejects each edit to a decimal field by building the text the edit would produce and
 * checking it. The text is split at decimalSeparator, and defaultValue trailing characters are
 * dropped. Returning null keeps the edit, and returning "" discards it. When no separator is
 * present yet, a typed otherLocaleDelimiters value is swapped for decimalSeparator.
 */
package app.input

import android.text.InputFilter
import android.text.Spanned

class DecimalInputFilter(
    private val maxIntegerLength: Int,
    private val maxDecimalLength: Int,
    private val defaultValue: Int = 0,
    private val decimalSeparator: Char = '.',
    private val illegalSymbols: String = ",",
    private val otherLocaleDelimiters: String = illegalSymbols
) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val text = dest.subSequence(0, dstart).toString() + source + dest.subSequence(dend, dest.length)
        val decimalSeparatorPosition = text.indexOf(decimalSeparator, 0, false)
        val decimal = (if (decimalSeparatorPosition == -1) "" else text.substring(decimalSeparatorPosition + 1)).dropLast(defaultValue)
        val integer = if (decimalSeparatorPosition == -1) text.dropLast(defaultValue) else text.substring(0, decimalSeparatorPosition)

        val separatorCount = text.count { it == decimalSeparator }

        // Only a source equal to the whole delimiter string is swapped, for example "," becomes
        // "." in a non-empty field. The delimiter is used as a regex pattern.
        if (source == otherLocaleDelimiters && separatorCount == 0 && dest.isNotEmpty()) {
            return otherLocaleDelimiters.toRegex().replace(source, decimalSeparator.toString())
        }

        // An edit is rejected if it contains an illegal symbol, or if it puts the separator at
        // position 0.
        val valid = source.isNotEmpty() &&
                (illegalSymbols.isEmpty() || illegalSymbols !in source) &&
                (dstart != 0 || source.firstOrNull() != decimalSeparator)

        val canDecimalPutIn = (decimal.length <= maxDecimalLength || decimalSeparator !in dest) && decimalSeparator !in decimal

        // Edits are also rejected for a second separator, or once the integer part reaches
        // maxIntegerLength. With a limit of 3, typing "3" after "12" gives "123" and is rejected.
        return if (!valid || separatorCount > 1 || integer.length >= maxIntegerLength || !canDecimalPutIn) "" else null
    }
}
