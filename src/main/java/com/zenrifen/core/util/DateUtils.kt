/*
 * Date helpers: candidate parse patterns, the current time as a Date, and month numbers mapped to
 * localized month-name strings.
 */
package com.zenrifen.core.util

import android.content.Context
import com.zenrifen.app.R
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DateUtils {

    companion object {

        /**
         * Order matters when these are tried one by one with strict parsing: "31/01/2025" fails
         * "MM/dd/yyyy" (no month 31) and "yyyy-MM-dd" before matching "dd/MM/yyyy", while
         * "01/02/2025" is read month first.
         */
        val datePatterns = listOf(
            "MM/dd/yyyy",
            "yyyy-MM-dd",
            "dd/MM/yyyy",
            "dd/MM/yy",
            "yyyyMMdd",
            "dd/MM/yyyy HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd HH:mm:ss",
            "dd/MM/yyyy HH:mm",
            "yyyyMMddHHmmssSSS"
        )

        /**
         * Private to this class, separate from the top-level appTimeZone in Extension.kt.
         */
        private val appTimeZone by lazy {
            TimeZone.getTimeZone("Asia/Bangkok")
        }

        fun currentDate(): Date {
            val calendar = Calendar.getInstance().apply {
                timeZone = appTimeZone
            }
            return Date(calendar.timeInMillis)
        }

        fun getMonthName(context: Context, month: Int): String {
            // Only 1 to 12 map to a resource; any other number, such as 0 or 13, gives an empty
            // string.
            return when (month) {
                1 -> context.getString(R.string.MTH_001)
                2 -> context.getString(R.string.MTH_002)
                3 -> context.getString(R.string.MTH_003)
                4 -> context.getString(R.string.MTH_004)
                5 -> context.getString(R.string.MTH_005)
                6 -> context.getString(R.string.MTH_006)
                7 -> context.getString(R.string.MTH_007)
                8 -> context.getString(R.string.MTH_008)
                9 -> context.getString(R.string.MTH_009)
                10 -> context.getString(R.string.MTH_010)
                11 -> context.getString(R.string.MTH_011)
                12 -> context.getString(R.string.MTH_012)
                else -> ""
            }
        }
    }
}
