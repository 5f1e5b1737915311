package com.zenrifen.core.util

/**
 * Shows a date that the server sends in the given pattern as dd/MM/yyyy, as the installment screens
 * show theirs; null or unreadable text gives "".
 */
object DateFormatter {
    fun format(date: String?, pattern: String): String =
        date?.let { FormatUtils.reformatDate(it, pattern, "dd/MM/yyyy") }.orEmpty()
}
