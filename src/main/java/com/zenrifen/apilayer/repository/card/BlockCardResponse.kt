/*
 * Model for the card block reply, which Gson reads from the keys named in @SerializedName. Every
 * field is nullable, so any field can be absent.
 */
package com.zenrifen.apilayer.repository.card

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData
import kotlinx.parcelize.Parcelize

@Parcelize
data class BlockCardResponse(
    @SerializedName("Status")
    val status: String?,

    @SerializedName("TransactionType")
    val transactionType: String?,

    @SerializedName("CardType")
    val cardType: String?,

    @SerializedName("CardNumber")
    val cardNumber: String?,

    @SerializedName("DateToUnblock")
    val dateToUnblock: String?,

    @SerializedName("TransactionDate")
    val transactionDate: String?,

    @SerializedName("RefCode")
    val refCode: String?,

    @SerializedName("CardNoMask")
    val cardNoMask: String?,

    @SerializedName("ProductId")
    val productId: String?
): Parcelable, FormData()
