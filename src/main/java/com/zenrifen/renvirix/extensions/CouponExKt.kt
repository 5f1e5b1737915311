/*
 * Parses amount strings leniently, subtracts amounts as BigDecimal, and classifies e-coupon
 * subcategories.
 */
package com.zenrifen.renvirix.extensions

import android.text.TextUtils
import app.redeem.SubCategoryModel
import java.math.BigDecimal

/**
 * Whether the selected subcategory is an e-coupon.
 */
fun isEcoupon(subCategory: SubCategoryModel): Boolean {
    // Returns true only when the code has non-whitespace characters and the type equals "ecoupon",
    // ignoring case.
    return !subCategory.code?.let { it.trim() }.isNullOrBlank() &&
        subCategory.type.equals("ecoupon", true)
}

/**
 * Safe string-to-double; an empty string yields 0.
 */
fun String.toDoubleSafe(): Double {
    val value = this
    return when {
        TextUtils.isEmpty(value) -> "0".toDouble()
        TextUtils.isDigitsOnly(value) -> value.toDouble()
        // Strips commas and parses again, so "1,234.5" becomes "1234.5".
        value.contains(",", false) -> value.replace(",", "").toDoubleSafe()
        value.contains(".", false) -> {
            // Accept only a single decimal point.
            var lastIndex = -1
            // The last and first dots are compared. If they differ, as in "1.2.3", the result is
            // 0.0. A single leading dot, as in ".5", parses as 0.5.
            for (i in value.indices.reversed()) {
                if (value[i] == '.') {
                    lastIndex = i
                    break
                }
            }
            var index = -1
            for (i in value.indices) {
                if (value[i] == '.') {
                    index = i
                    break
                }
            }
            when {
                lastIndex == index ->
                    if (value.startsWith(".")) {
                        "0$value".toDouble()
                    } else {
                        value.toDouble()
                    }
                else -> 0.0
            }
        }
        else -> value.toDouble()
    }
}

/**
 * Commas are removed and null or unparseable input counts as zero, so "1,000" minus "250.5" gives
 * 749.5.
 */
fun String.subtractAmounts(valueB: String?): Double {
    val a = toBigDecimalOrZero()
    val b = valueB.toBigDecimalOrZero()
    return a.subtract(b).toDouble()
}

private fun String?.toBigDecimalOrZero(): BigDecimal =
    this?.replace(",", "")?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
