package com.zenrifen.core.util

/**
 * Shows a date that the server sends as dd/MM/yyyy in the given pattern; null or unreadable text
 * gives "".
 */
object DateFormatter {
    fun format(date: String?, pattern: String): String =
        date?.let { FormatUtils.reformatDate(it, "dd/MM/yyyy", pattern) }.orEmpty()
}
