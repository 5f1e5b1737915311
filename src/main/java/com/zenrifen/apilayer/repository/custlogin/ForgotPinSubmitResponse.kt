/*
 * Reply to a PIN submission, holding only a nullable status string.
 */
package com.zenrifen.apilayer.repository.custlogin

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

class ForgotPinSubmitResponse(
    @SerializedName("Status")
    val status: String?
) : FormData()
