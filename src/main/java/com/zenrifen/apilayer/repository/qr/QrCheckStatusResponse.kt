/*
 * Holds the result of a QR transaction status check as Gson maps it from JSON: identifiers, EMV
 * and barcode payloads, transaction status and type, amounts with discounts, and an error code and
 * message. It extends FormData and has no logic of its own.
 */
package com.zenrifen.apilayer.repository.qr

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Every property is nullable, so any key missing from the payload stays null, and amounts and
 * dates stay as raw strings. The discount amount, discount details and voucher number also accept
 * their capitalized key names through Gson alternates.
 */
data class QrCheckStatusResponse(
    @SerializedName("cpqrcNo") val cpqrcNo: Int?,
    @SerializedName("referenceId") val referenceId: String?,
    @SerializedName("emvCpqrcPayload") val emvCpqrcPayload: String?,
    @SerializedName("barcodeCpqrcPayload") val barcodeCpqrcPayload: String?,
    @SerializedName("tranStatus") val tranStatus: String?,
    @SerializedName("tranDate") val tranDate: String?,
    @SerializedName("tranType") val tranType: String?,
    @SerializedName("cardNo") val cardNo: String?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("originalAmount") val originalAmount: String?,
    @SerializedName("discountAmount", alternate = ["DiscountAmount"]) val discountAmount: String?,
    @SerializedName("discountDetails", alternate = ["DiscountDetails"]) val discountDetails: List<DiscountItem>?,
    @SerializedName("qrcVoucherNo", alternate = ["QrcVoucherNo"]) val qrcVoucherNo: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("paymentDate") val paymentDate: String?,
    @SerializedName("errorCode") val errorCode: String?,
    @SerializedName("errorMessage") val errorMessage: String?,
    @SerializedName("merchantName") val merchantName: String?,
    @SerializedName("retrievalReferenceNumber") val retrievalReferenceNumber: String?,
) : FormData()
