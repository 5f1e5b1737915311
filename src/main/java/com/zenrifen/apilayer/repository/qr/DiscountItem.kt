/*
 * Holds one discount's amount and note as strings; Gson reads either the camelCase or the
 * capitalized key, and leaves absent ones null.
 */
package com.zenrifen.apilayer.repository.qr

import com.google.gson.annotations.SerializedName

data class DiscountItem(
    @SerializedName(
        value = "discountAmt",
        alternate = ["DiscountAmt"]
    ) val discountAmt: String?,
    @SerializedName(
        value = "discountNote",
        alternate = ["DiscountNote"]
    ) val discountNote: String?
)
