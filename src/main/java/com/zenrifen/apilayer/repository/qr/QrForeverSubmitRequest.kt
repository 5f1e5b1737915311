/*
 * Carries the card and QR details sent for a QR payment submission, which Gson serializes under
 * capitalized keys.
 */
package com.zenrifen.apilayer.repository.qr

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

/**
 * Only the card number and card expiry date carry Encrypt; the other four fields do not.
 */
@ApiRequest
data class QrForeverSubmitRequest(
    @SerializedName("CardExpiryDate")
    @Encrypt
    val cardExpiryDate: String?,
    @SerializedName("CardName")
    val cardName: String?,
    @SerializedName("CardNo")
    @Encrypt
    val cardNo: String?,
    @SerializedName("ProductId")
    val productId: String?,
    @SerializedName("QrId")
    val qrId: String?,
    @SerializedName("RandomOrderId")
    val randomOrderId: String?,
) : FormData()
