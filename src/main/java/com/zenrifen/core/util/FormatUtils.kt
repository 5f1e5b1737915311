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

    fun formatAmount(value: String): String = formatDecimal("#,##0.00", value.toDoubleOrNull() ?: 0.0)

    fun reformatDate(text: String, originPattern: String, pattern: String): String? {
        return try {
            val textDate = SimpleDateFormat(originPattern, Locale.getDefault()).parse(text) ?: return null
            formatDate(textDate, pattern)
        } catch (ex: Exception) {
            // not log
            null
        }
    }
}
