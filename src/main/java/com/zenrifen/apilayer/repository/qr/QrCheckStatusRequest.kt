/*
 * Carries the single referenceId for a QR status check, sent under the key "referenceId".
 */
package com.zenrifen.apilayer.repository.qr

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class QrCheckStatusRequest(
    @SerializedName("referenceId") val referenceId: String
) : FormData()
