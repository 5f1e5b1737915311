/*
 * Builds the FormData request for a QR PIN check, tied to a request by requestNumber.
 */
package com.zenrifen.apilayer.repository.qr

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

/**
 * All three properties are non-null, so each must be given, and only pin carries Encrypt.
 */
@ApiRequest
class QrVerifyPinRequest (
    @SerializedName("requestNumber") val requestNumber: String,
    @Encrypt @SerializedName("PIN") val pin: String,
    @SerializedName("status") val status: String,
) : FormData()
