/*
 * One transaction line with code, label, merchant name, merchant state or province, and the
 * ThbAmount value, all as nullable strings.
 */
package com.zenrifen.apilayer.repository.installment

import com.google.gson.annotations.SerializedName

data class TransactionItem(
    @SerializedName("Code") val code: String?,
    @SerializedName("Label") val label: String?,
    @SerializedName("MerchantName") val merchantName: String?,
    @SerializedName("MerchantStateprovince") val merchantStateprovince: String?,
    @SerializedName("ThbAmount") val thbAmount: String?
)
