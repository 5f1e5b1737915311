/*
 * Maps a JSON object with one nullable status key into FormData.
 */
package com.zenrifen.apilayer.repository.qr

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class QrVerifyPinResponse(
    @SerializedName("status") val status: String?
): FormData()
