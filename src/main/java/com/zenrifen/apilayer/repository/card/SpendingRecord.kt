/*
 * Holds one card spending entry parsed by Gson, with each property bound to a capitalised JSON key
 * through @SerializedName. Every property is nullable, so a missing key leaves null.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName

data class SpendingRecord(
    @SerializedName("Code") val code: String?,
    @SerializedName("CurrencyCode") val currencyCode: String?,
    @SerializedName("MerchantCity") val merchantCity: String?,
    @SerializedName("MerchantName") val merchantName: String?,
    @SerializedName("OriginalCurrency") val originalCurrency: OriginalCurrency?,
    @SerializedName("ThbAmount") val thbAmount: Double?,
    @SerializedName("TransactionDate") val transactionDate: String?,
    @SerializedName("Type") val type: Int?
) {
    /**
     * The two named constants are the only values defined here for type, and nothing in this class
     * checks that a parsed type matches either one.
     */
    companion object {
        const val SPENDING_RECORD_TYPE_101 = 101
        const val SPENDING_RECORD_TYPE_102 = 102
    }
}
