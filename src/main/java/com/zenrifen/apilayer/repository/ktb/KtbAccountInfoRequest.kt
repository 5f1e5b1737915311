/*
 * Asks for the details of one bank account; the @Encrypt mark on accountNo flags it for encryption
 * before sending.
 */
package com.zenrifen.apilayer.repository.ktb

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class KtbAccountInfoRequest(
    @Encrypt
    @SerializedName("AccountNo")
    val accountNo: String
) : FormData()
