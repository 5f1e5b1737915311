/*
 * Request body with the old and new PIN; both fields carry the Encrypt marker, and the repository
 * runs the encryption helper on this object before sending it.
 */
package com.zenrifen.apilayer.repository.custops

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
class ChangePinRequestRequest(
    @SerializedName("OldPin")
    @Encrypt
    val oldPin: String,

    @SerializedName("NewPin")
    @Encrypt
    val newPin: String

) : FormData()
