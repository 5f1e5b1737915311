/*
 * Holds the reply to a QR submission, with each property bound by Gson's @SerializedName to a
 * capitalised JSON key such as CardNo or RefId.
 */
package com.zenrifen.apilayer.repository.qr

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Decrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class QrForeverSubmitResponse(

    @SerializedName("CardName")
    val cardName: String?,

    @Decrypt
    @SerializedName("CardNo")
    val cardNo: String?,

    @SerializedName("CardNoMask")
    val cardNoMask: String?,

    @SerializedName("MerchantName")
    val merchantName: String?,

    @SerializedName("NoOfItem")
    val noOfItem: Int?,

    @SerializedName("NoOfItemUnit")
    val noOfItemUnit: String?,

    @SerializedName("OutstandingPoints")
    val outstandingPoints: String?,

    @SerializedName("Point")
    val point: String?,

    @SerializedName("ProductId")
    val productId: String?,

    @SerializedName("RefId")
    val refId: String?,

    @SerializedName("Remark")
    val remark: String?,

    @SerializedName("Status")
    val status: String?,

    @SerializedName("TransactionDate")
    val transactionDate: String?,

    @SerializedName("TransactionType")
    val transactionType: String?
) : FormData()
