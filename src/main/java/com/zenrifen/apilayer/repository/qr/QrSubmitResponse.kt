/*
 * Maps the JSON result of a QR submit into a FormData subclass that Gson fills by the keys named
 * in SerializedName. Every property is nullable, so a key missing from the payload leaves that
 * property null.
 */
package com.zenrifen.apilayer.repository.qr

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Decrypt
import com.zenrifen.networks.model.FormData

/**
 * The discount and voucher properties list alternates, so Gson reads either the lower-case or the
 * capitalised key but writes the lower-case one. cardNo carries the Decrypt marker, and
 * discountAmount is a String, unlike the Double amounts.
 */
@ApiRequest
data class QrSubmitResponse(
    @SerializedName("CardNo") @Decrypt val cardNo: String?,
    @SerializedName("TransactionAmount") val transactionAmount: Double?,
    @SerializedName("TransactionDate") val transactionDate: String?,
    @SerializedName("RetrievalRefNo") val retrievalRefNo: String?,
    @SerializedName("ReferenceId") val referenceId: String?,
    @SerializedName("SecondaryId") val secondaryId: String?,
    @SerializedName("MPAN") val mPAN: String?,
    @SerializedName("ShowTip") val showTip: Boolean?,
    @SerializedName("TransTip") val transTip: Double?,
    @SerializedName("TotalAmount") val totalAmount: Double?,
    @SerializedName("TransactionType") val transactionType: String?,
    @SerializedName("Status") val status: String?,
    @SerializedName("CardNoMask") val cardNoMask: String?,
    @SerializedName("discountAmount", alternate = ["DiscountAmount"]) val discountAmount: String?,
    @SerializedName("discountDetails", alternate = ["DiscountDetails"]) val discountDetails: List<DiscountItem>?,
    @SerializedName("qrcVoucherNo", alternate = ["QrcVoucherNo"]) val qrcVoucherNo: String?,
) : FormData()
