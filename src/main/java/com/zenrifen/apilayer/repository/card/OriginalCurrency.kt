/*
 * Pairs a nullable amount with its currency code, read from "Amount" and "CurrencyCode".
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName

data class OriginalCurrency(
    @SerializedName("Amount")
    val amount: Double?,

    @SerializedName("CurrencyCode")
    val currencyCode: String?
)
