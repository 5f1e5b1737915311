package com.zenrifen.paybill.base

import android.content.Context
import com.zenrifen.app.R

/**
 * The remark under a pay-bill amount, from the card's own type, the resolved card type and the
 * amount kind ("FULL", "MINIMUM" or "CUSTOM"). Cash and loan accounts, and full payments, get none
 * (""), so the caller hides the remark row.
 */
fun payBillRemark(context: Context, payMethod: String, cardType: String, paymentType: String): String {
    if (payMethod == "cash" || cardType == "cash" || cardType == "car_loan_no_card") return ""
    return when (paymentType) {
        "MINIMUM" -> context.getString(R.string.p13_remark_minimum)
        "CUSTOM" -> context.getString(R.string.p13_remark_custom)
        else -> ""
    }
}
