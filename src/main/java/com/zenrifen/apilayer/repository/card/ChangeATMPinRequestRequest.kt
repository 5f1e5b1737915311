/*
 * Request carrying a nullable card number marked @Encrypt and a nullable send type, which Gson
 * writes under the keys CardNo and SendType.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class ChangeATMPinRequestRequest(
    @Encrypt
    @SerializedName("CardNo")
    val cardNo: String?,

    @SerializedName("SendType")
    val sendType: String?
) : FormData()
