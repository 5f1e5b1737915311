package com.zenrifen.apilayer.repository.custlogin

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Forget pin
 */
class ForgotPinRequest(
    @SerializedName("CitizenId")
    val citizenId: String
) : FormData() {

}
