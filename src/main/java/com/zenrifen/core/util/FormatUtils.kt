package com.zenrifen.core.util

import android.util.Base64
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FormatUtils {
    private val decimalFormatter by lazy { DecimalFormat("#,###,##0.##").apply { roundingMode = RoundingMode.HALF_UP } }
    private val decimal2DigitFormatter by lazy { DecimalFormat("#,###,##0.00").apply { roundingMode = RoundingMode.HALF_UP } }

    fun encodeBase64(value: String): String {
        val data = value.toByteArray();
        return Base64.encodeToString(data, Base64.DEFAULT).replace("\n", "");
    }

    fun formatDate(date: Date?, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    fun formatDecimal(pattern: String, value: Double): String = DecimalFormat(pattern).format(value)

    fun formatInteger(value: Int): String = DecimalFormat("#,##0").format(value)

    fun formatAmount(value: String): String = formatDecimal("#,##0.00", value.replace(",", "").toDoubleOrNull() ?: 0.0)

    fun reformatDate(text: String, originPattern: String, pattern: String): String? {
        return try {
            val textDate = SimpleDateFormat(originPattern, Locale.getDefault()).parse(text) ?: return null
            formatDate(textDate, pattern)
        } catch (ex: Exception) {
            // not log
            null
        }
    }

    /**
     * Groups thousands and keeps [decimal] decimals, e.g. 1234.5 gives "1,234.50"; no currency sign
     * is added.
     */
    fun formatCurrency(value: Double, decimal: Int = 2): String =
        DecimalFormat("#,##0" + (if (decimal > 0) "." + "0".repeat(decimal) else "")).apply {
            roundingMode = RoundingMode.HALF_UP
        }.format(value)

    /**
     * Formats a numeric text with [pattern]. With no pattern only the whole part gets grouped and
     * the decimals stay as typed: "1234.00" gives "1,234.00" and "1234" gives "1,234". Text that is
     * no number is returned as it is, null as "".
     */
    fun formatNumber(value: String?, pattern: String? = null): String {
        val plain = value?.replace(",", "")?.trim()
        val number = plain?.toBigDecimalOrNull() ?: return value.orEmpty()
        if (pattern != null) return DecimalFormat(pattern).apply { roundingMode = RoundingMode.HALF_UP }.format(number)
        val whole = plain.substringBefore(".")
        val grouped = DecimalFormat("#,##0").format(whole.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO)
        val sign = if (whole.startsWith("-") && !grouped.startsWith("-")) "-" else ""
        return if (plain.contains(".")) sign + grouped + "." + plain.substringAfter(".") else sign + grouped
    }

    /**
     * Hides all but the last four digits of an account or card number, e.g. "1234567890" gives
     * "XXXXXX7890"; dashes and spaces stay where they are. Null gives "".
     */
    fun maskNumber(value: String?): String {
        val text = value.orEmpty()
        var keep = 4
        return text.reversed().map { if (it.isDigit()) (if (keep-- > 0) it else 'X') else it }.joinToString("").reversed()
    }
}
