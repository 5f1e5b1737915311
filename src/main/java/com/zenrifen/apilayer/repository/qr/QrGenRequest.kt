/*
 * Carries the card number and expiry date for a QR generation request, both non-null, marked
 * @Encrypt and named by Gson keys.
 */
package com.zenrifen.apilayer.repository.qr

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class QrGenRequest(

    @Encrypt
    @SerializedName("CardNo")
    val cardNo: String,

    @Encrypt
    @SerializedName("ExpiryDate")
    val expiryDate: String

) : FormData()
