/*
 * Request body that sends one PIN under the Pin key, with the field tagged Encrypt and the class
 * tagged ApiRequest.
 */
package com.zenrifen.apilayer.repository.custops

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
class VerifyPinRequest(
    @SerializedName("Pin")
    @Encrypt
    val pin: String,

    ) : FormData()
