/*
 * Reformats an EditText's number while it is typed: the integer part gets a groupSeparator after
 * every groupSize digits, the fraction part is grouped too when groupFraction is set, and
 * tailSymbols are kept at the end. For each edit, beforeTextChanged records how much of the tail
 * the edit touches, and onTextChanged records whether the edit was a deletion and how long it was.
 * afterTextChanged then reads that shared state to restore the tail or rebuild the text, and to
 * place the cursor. The text is built back to front and reversed once at the end.
 */
package app.input

import android.text.Editable
import android.widget.EditText

open class DecimalFormatWatcher(
        private val inputView: EditText,
        var tailSymbols: CharSequence = "",
        private val groupSize: Int = 3,
        private val groupSeparator: Char? = null,
        private val decimalMark: Char = '.',
        private val groupFraction: Boolean = true
) : SimpleTextWatcher() {

    /**
     * Number of characters inserted, or removed on deletion, by the last edit, as set by
     * onTextChanged.
     */
    private var changedLength = 0
    private var deleting = false
    private var tailAdded = false
    /**
     * Count of tail characters left to replace after a deletion, or -1 when the edit did not reach
     * the tail.
     */
    private var tailSymbolDecremented = 0

    // Copies the characters of the range, dropping old separators and inserting one after every groupSize digits
    private fun groupDigits(str: CharSequence, range: IntProgression): String {
        // The range runs right to left, so the output is reversed: for "12345" with range 4 downTo
        // 0, size 3 and ',' it gives "543,21", which is later reversed to "12,345".
        val strBuilder = StringBuilder()
        var groupCount = 0
        for (i in range) {
            if (groupCount == groupSize) {
                strBuilder.append(groupSeparator?.toString().orEmpty())
                groupCount = 0
            }
            val ch = str[i]
            if (ch != groupSeparator) {
                strBuilder.append(str[i])
                groupCount++
            }
        }
        return strBuilder.toString()
    }

    override fun afterTextChanged(editable: Editable) {
        if (editable.isEmpty()) {
            tailAdded = false
            return
        }
        // The listener is removed so the replace, insert and setText calls below do not call this
        // method again; it is added back at the end.
        inputView.removeTextChangedListener(this)
        if (deleting) {
            // Puts the whole tail back over its remaining characters. With tail "xy", deleting the
            // last character of "12xy" leaves "12x" and a count of 1, and replace(2, 3, "xy")
            // restores "12xy".
            if (tailSymbolDecremented >= 0) {
                editable.replace(editable.length - tailSymbolDecremented, editable.length, tailSymbols)
                inputView.setSelection(editable.length - tailSymbols.length)
            }
            // A deletion that leaves the decimal mark first, such as ".5", gets a leading zero:
            // "0.5".
            if (editable[0] == decimalMark) {
                editable.insert(0, "0")
            }
        } else {
            // The tail goes in first, reversed, so that after the final reverse it is at the end.
            val text = StringBuilder()
            if (tailSymbols.isNotEmpty()) {
                text.append(tailSymbols.reversed())
            }
            val selectionSnapshot = editable.length
            val savedPosition = inputView.selectionStart - 1
            var position = savedPosition
            if (!tailAdded && editable.length <= groupSize) {
                editable.reversed()
            }
            // Index where the tail starts, which is the end of the number part.
            val tailLength = editable.length - tailSymbols.length
            val decimalMarkPosition = editable.indexOf(decimalMark)
            // Once the tail has been added it is left out of the integer digits. With "1234.5",
            // the mark is at 4 and the range is 3 downTo 0.
            val integerPartRange = (if (decimalMarkPosition < 0) editable.lastIndex - (if (tailAdded) tailSymbols.length else 0) else decimalMarkPosition - 1) downTo 0
            val integerPart = groupDigits(editable, integerPartRange)
            // A mark with nothing after it, up to the tail, gives an empty fraction. Otherwise the
            // fraction is either grouped right to left, or stripped of separators and reversed to
            // match the back-to-front build.
            val fractionalPart = if (decimalMarkPosition == tailLength) "" else {
                if (groupFraction) {
                    groupDigits(editable, tailLength downTo (decimalMarkPosition + 1))
                } else {
                    val groupedChars = editable.substring(decimalMarkPosition + 1 until tailLength).filterNot { it == groupSeparator }
                    groupedChars.reversed()
                }
            }
            text.append((if (decimalMarkPosition < 0) "" else "$fractionalPart$decimalMark").plus(integerPart))
            inputView.setText(text.reverse().toString())
            // From now on the tail is assumed to be present, so later passes leave it out of the
            // integer range.
            if (tailSymbols.isNotEmpty())
                tailAdded = true
            if (inputView.isFocused) {
                // A difference of 0 means the whole text came from this edit, so the cursor goes
                // before the tail. Otherwise the saved position moves by the growth. Typing "4"
                // into "123" gives a snapshot of 4, "1,234" (length 5), dif 1, and a position of 3
                // + 1 + 1 = 5.
                position = when (selectionSnapshot - changedLength) {
                    0 -> text.length - tailSymbols.length - changedLength
                    else -> {
                        val dif = text.length - selectionSnapshot
                        if (dif >= 0) position + dif + changedLength else position
                    }
                }
                when {
                    position > 0 -> inputView.setSelection(Math.min(position, text.length))
                    // With no positive position, the cursor is set to 1 in a posted call, after
                    // the current update finishes.
                    inputView.length() > 0 -> inputView.post { inputView.setSelection(1) }
                }
            }
        }
        inputView.addTextChangedListener(this)
    }

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
        // The edit reaches the tail when start + count is at or past the tail's first index. If it
        // starts before the tail, the characters after selectionEnd are counted. Otherwise the
        // count is the tail length minus the characters removed.
        tailSymbolDecremented = if (tailSymbols.isNotEmpty() && start + count >= text.length - tailSymbols.length) {
            when {
                start < text.length - tailSymbols.length -> text.length - inputView.selectionEnd
                else -> tailSymbols.length - count
            }
        } else -1
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        // An edit that inserts nothing is treated as a deletion.
        deleting = count == 0
        changedLength = if (!deleting) count else before
    }
}
