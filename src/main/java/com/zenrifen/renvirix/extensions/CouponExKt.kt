package com.zenrifen.renvirix.extensions

import android.text.TextUtils
import com.zenrifen.core.util.isBlankOrNull
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.v_2
import kotlin.text.j_2
import kotlin.text.k_2
import kotlin.text.m_2
import app.redeem.SubCategoryModel

/**
 * Whether the selected subcategory is an e-coupon.
 */
fun isEcoupon(subCategory: SubCategoryModel): Boolean {
    // When the code is blank, && stops here and the type check is skipped.
    return !subCategory.code?.let { j_2.U1(it) }.isBlankOrNull() &&
        k_2.b2(subCategory.type, "ecoupon", true)
}

/**
 * Safe string-to-double; an empty string yields 0.
 */
fun String.toDoubleSafe(): Double {
    val value = this
    // An empty string gives 0.0. Digit-only strings such as "120" are parsed directly.
    return when {
        TextUtils.isEmpty(value) -> "0".toDouble()
        TextUtils.isDigitsOnly(value) -> value.toDouble()
        m_2.j2(value, ",", false) -> v_2.W(value).toDoubleSafe()
        m_2.j2(value, ".", false) -> {
            // Accept only a single decimal point.
            var lastIndex = -1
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
                // Equal first and last indexes mean there is exactly one point. "1.2.3" gives 0.0
                // instead of throwing.
                lastIndex == index ->
                    if (k_2.i2(value, ".")) {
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

fun String.subtractAmounts(valueB: String?): Double {
    val a = v_2.k0(v_2.j(this, null))
    val b = v_2.k0(v_2.j(valueB, null))
    // The difference is taken first and converted to Double only at the end.
    return a.subtract(b).toDouble()
}
