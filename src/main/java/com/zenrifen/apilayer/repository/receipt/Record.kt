/*
 * Models one receipt entry from a receipt list reply, with every field nullable.
 */
package com.zenrifen.apilayer.repository.receipt

import com.google.gson.annotations.SerializedName

/**
 * Only paymentDateFormat also accepts its capitalized key, PaymentDateFormat.
 */
data class Record(
    @SerializedName("dID")
    val dID: String?,
    @SerializedName("dDocName")
    val dDocName: String?,
    @SerializedName("paymentDate")
    val paymentDate: String?,
    @SerializedName(value = "paymentDateFormat", alternate = ["PaymentDateFormat"])
    val paymentDateFormat: String?
)
