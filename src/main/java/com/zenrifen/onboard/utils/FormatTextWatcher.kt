/*
 * Reformats an editable's text as the user types. On each change it strips non-digits, rebuilds
 * the text one character at a time through the FormatType, writes the result back and reports
 * whether the text grew. beforeTextChanged records the old length that afterTextChanged compares
 * against. formattedText is kept so that the write-back, which re-enters afterTextChanged, is
 * recognised and skipped.
 */
package com.zenrifen.onboard.utils

import android.text.Editable
import android.text.TextWatcher
import com.zenrifen.core.extension.FormatType

class FormatTextWatcher(
    private val formatType: FormatType,
    private val onLengthIncreased: (Boolean) -> Unit = {}
) : TextWatcher {
    private var previousLength: Int = 0
    private val filterRegex: Regex = nonDigitRegex
    private var formattedText: String = ""
    private val extraProcess: ((String) -> String) = { it }

    override fun afterTextChanged(editable: Editable) {
        // The replace below fires this callback again with the text it just wrote, and matching
        // formattedText stops that second pass from reformatting.
        if (editable.toString() != this.formattedText) {
            val filteredInput = filterRegex.replace(editable.toString(), "")
            // Input longer than the format allows keeps the previous formatted text
            if (filteredInput.length <= formatType.maxLength) {
                val newString = StringBuilder()
                for ((index, char) in filteredInput.withIndex()) {
                    val append = formatType.getAppendedText(char.toString(), index)
                    newString.append(append)
                }

                formattedText = extraProcess(newString.toString())

                if (filterRegex == nonDigitRegex) {
                    editable.filters = emptyArray()
                }
            }
            // Compared with the length before the user's edit, so a deletion reports false and
            // typing one digit reports true.
            val increased = previousLength < formattedText.length
            editable.replace(0, editable.length, formattedText, 0, formattedText.length)
            onLengthIncreased(increased)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        previousLength = s?.length ?: 0
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    companion object {
        private val nonDigitRegex: Regex = Regex("[\\D]")
        private val nonAlphaNumRegex = Regex("[\\W]")
    }
}
