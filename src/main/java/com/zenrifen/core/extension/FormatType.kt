/*
 * Defines each text format by a maximum length and a rule that takes the character being appended
 * and its index, then returns that character with any separator placed before it. Applying
 * getAppendedText at each index in turn builds the formatted text.
 */
package com.zenrifen.core.extension

enum class FormatType(val maxLength: Int, private val mBlock: (CharSequence, Int) -> CharSequence) {
    /**
     * Dashes go before indices 1, 5, 10 and 12, so 1234567890123 becomes 1-2345-67890-12-3.
     */
    CITIZEN_ID(13, { text, index -> if (index == 1 || index == 5 || index == 10 || index == 12) "-$text" else text }),
    CITIZEN_ID_SPACE(13, { text, index -> if (index == 1 || index == 5 || index == 10 || index == 12) " $text" else text }),
    HOME_PHONE_02_SPACE(9, { text, index -> if (index == 2 || index == 5) " $text" else text }),
    /**
     * For 6621234567, index 0 gets a plus, indices 2 and 3 a space and index 6 a dash, giving +66
     * 2 123-4567.
     */
    PHONE_PLUS_662_SPACE_SPACE_DASH(10, { text, index ->
        when (index) {
            0 -> "+$text"
            2 -> " $text"
            3 -> " $text"
            6 -> "-$text"
            else -> text
        }
    }),
    PHONE_PLUS_66X_SPACE_SPACE_DASH(11, { text, index ->
        when (index) {
            0 -> "+$text"
            2 -> " $text"
            4 -> " $text"
            7 -> "-$text"
            else -> text
        }
    }),
    MOBILE_NUMBER(10, { text, index -> if (index == 3 || index == 6) "-$text" else text }),
    ;

    fun getAppendedText(appendedText: CharSequence, index: Int): CharSequence =
        mBlock(appendedText, index)
}
