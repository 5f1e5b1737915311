/*
 * Request body with nullable Aid, RegisterStatus, Email and CardholderName values, which, unlike
 * VerifyPinRequest, has no ApiRequest or Encrypt mark.
 */
package com.zenrifen.apilayer.repository.custreg

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

class ConfirmEmailRequest(
    @SerializedName("Aid")
    val aid: String?,

    @SerializedName("RegisterStatus")
    val registerStatus: String?,

    @SerializedName("Email")
    val email : String?,

    @SerializedName("CardholderName")
    val cardholderName : String?
) : FormData()
