/*
 * Holds the fields of a QR submission as one immutable request object, mapping each property by
 * @SerializedName to a capitalized JSON key such as CardNo or TransactionAmount, and passes it on
 * as a FormData subtype.
 */
package com.zenrifen.apilayer.repository.qr

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class QrSubmitRequest(
    @SerializedName("AdditionalData")
    val additionalData: String?,
    @SerializedName("CardBrand")
    val cardBrand: String?,
    @SerializedName("CardNo")
    @Encrypt
    val cardNo: String?,
    @SerializedName("CategoryCode")
    val categoryCode: String?,
    @SerializedName("ExpireDate")
    @Encrypt
    val expireDate: String?,
    @SerializedName("MPAN")
    val mPAN: String?,
    @SerializedName("MerchantCity")
    val merchantCity: String?,
    @SerializedName("MerchantCountry")
    val merchantCountry: String?,
    @SerializedName("MerchantName")
    val merchantName: String?,
    @SerializedName("PfID")
    val pfID: String?,
    @SerializedName("PostalCode")
    val postalCode: String?,
    @SerializedName("QrTag")
    val qrTag: String?,
    @SerializedName("QrType")
    val qrType: Int?,
    @SerializedName("RandomOrderId")
    val randomOrderId: String?,
    @SerializedName("Ref1")
    val ref1: String?,
    @SerializedName("Ref2")
    val ref2: String?,
    @SerializedName("Ref3")
    val ref3: String?,
    @SerializedName("ReferenceId")
    val referenceId: String?,
    @SerializedName("SecondaryId")
    val secondaryId: String?,
    @SerializedName("SenderPhone")
    val senderPhone: String?,
    @SerializedName("TerminalID")
    val terminalID: String?,
    @SerializedName("Tip")
    val tip: Int?,
    @SerializedName("TransCurrency")
    val transCurrency: String?,
    @SerializedName("TransTip")
    val transTip: Int?,
    @SerializedName("TransactionAmount")
    val transactionAmount: Double?,
) : FormData()
