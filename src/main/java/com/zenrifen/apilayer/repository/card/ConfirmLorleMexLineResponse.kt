/*
 * Server reply after a LorleMex line is confirmed: the card's credit limit and available credit,
 * the added amount with its start and until dates, plus reference and card details. Every field is
 * nullable, so Gson leaves any key missing from the JSON as null.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class ConfirmLorleMexLineResponse (
    @SerializedName("CreditLimit") val creditLimit: Double?,
    @SerializedName("CreditAvailable") val creditAvailable: Double?,
    @SerializedName("PurposeSelected") val purposeSelected: String?,
    @SerializedName("AddLorleMex") val addLorleMex: Double?,
    @SerializedName("LorleMexStartDate") val lorleMexStartDate: String?,
    @SerializedName("LorleMexUntilDate") val lorleMexUntilDate: String?,
    @SerializedName("CardNo") val cardNo: String?,
    @SerializedName("ReferenceCode") val referenceCode: String?,
    @SerializedName("CardNoMask") val cardNoMask: String?,
    @SerializedName("CardName") val cardName: String?,
    @SerializedName("CustomerName") val customerName: String?,
    @SerializedName("TransacptionTime") val transactionTime: String?
) : FormData()
