package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName

/**
 * Only date lacks SerializedName, so it reads the lowercase key date; missing keys stay null.
 */
data class PointsStatement(
    val date: String? = null,
    @SerializedName("Point")
    val point: String? = null,
    @SerializedName("SourceMerchantName")
    val sourceMerchantName: String? = null,
    @SerializedName("TransactionTime")
    val transactionTime: String? = null,
    @SerializedName("Code")
    val code: String? = null,
    /** The line's own code, kept when the card page files the line under its reward program's code. */
    val usageCode: String? = null,
)
