/*
 * Holds a card's last payment amount and date as Gson maps them; either may be null.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName

data class Payment(
    @SerializedName("LastPaidAmount")
    val lastPaidAmount: Double?,
    @SerializedName("LastPaidDate")
    val lastPaidDate: String?
)
