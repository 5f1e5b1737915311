/*
 * Model for the card activation reply, which Gson fills from the JSON keys named in
 * @SerializedName. Every property is nullable, so a missing or null key gives null rather than
 * failing.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.Decrypt
import com.zenrifen.networks.model.FormData

data class ActivateCardResponse (
    @SerializedName("activateStatus")
    val activateStatus: String?,

    @SerializedName("ReferenceCode")
    val referenceCode: String?,

    @SerializedName("CardCredditLimit")
    val cardCreditLimit: String?,

    @SerializedName("CardExpiryDate")
    @Decrypt
    val cardExpiryDate: String?,

    @SerializedName("CardNumber")
    val cardNumber: String?,

    @SerializedName("CardType")
    val cardType: String?,

    @SerializedName("TransactionDateTime")
    val transactionDateTime: String?,

    @SerializedName("CardNoMask")
    val cardNoMask: String?,

    @SerializedName("ProductId")
    val productId: String?,

): FormData()
