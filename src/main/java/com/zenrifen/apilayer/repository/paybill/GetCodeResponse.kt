/*
 * Holds barcode and QR code strings plus the product, masked card number and returned amount.
 */
package com.zenrifen.apilayer.repository.paybill

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * All five properties are nullable.
 */
data class GetCodeResponse(
    @SerializedName("BarCode")
    val barCode: String?,
    @SerializedName("QRCode")
    val qRCode: String?,
    @SerializedName("ProductId")
    val productId: String?,
    @SerializedName("CardNoMask")
    val cardNoMask: String?,
    @SerializedName("AmountPayReturn")
    val amountPayReturn: Double?
): FormData()
