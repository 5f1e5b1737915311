package com.zenrifen.core.extension

/**
 * mBlock gets the incoming text and its index and adds a separator at fixed positions.
 * MOBILE_NUMBER turns 0812345678 into 081-234-5678.
 */
enum class FormatType(val maxLength: Int, private val mBlock: (CharSequence, Int) -> CharSequence) {
    CITIZEN_ID(13, { cs, char -> if (char == 1 || char == 5 || char == 10 || char == 12) "-$cs" else cs }),
    CITIZEN_ID_SPACE(13, { cs, char -> if (char == 1 || char == 5 || char == 10 || char == 12) " $cs" else cs }),
    HOME_PHONE_02_SPACE(9, { cs, char -> if (char == 2 || char == 5) " $cs" else cs }),
    PHONE_PLUS_662_SPACE_SPACE_DASH(10, { cs, char ->
        when (char) {
            0 -> "+$cs"
            2 -> " $cs"
            3 -> " $cs"
            6 -> "-$cs"
            else -> cs
        }
    }),
    PHONE_PLUS_66X_SPACE_SPACE_DASH(11, { cs, char ->
        when (char) {
            0 -> "+$cs"
            2 -> " $cs"
            4 -> " $cs"
            7 -> "-$cs"
            else -> cs
        }
    }),
    MOBILE_NUMBER(10, { cs, char -> if (char == 3 || char == 6) "-$cs" else cs }),
    ;

    fun getAppendedText(appendedText: CharSequence, charLength: Int): CharSequence =
        mBlock(appendedText, charLength)
}
