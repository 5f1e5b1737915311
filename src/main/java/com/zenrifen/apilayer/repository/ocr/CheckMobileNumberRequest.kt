/*
 * Request body carrying an ID number, a supplier and a token, where only idNumber is marked
 * @Encrypt.
 */
package com.zenrifen.apilayer.repository.ocr

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

/**
 * This is a plain class rather than a data class, so it has no generated equals or toString.
 */
@ApiRequest
class CheckMobileNumberRequest(

    @Encrypt
    @SerializedName("idNumber")
    val idNumber: String?,

    @SerializedName("supplier")
    val supplier: String?,

    @SerializedName("token")
    val token: String?

) : FormData()
