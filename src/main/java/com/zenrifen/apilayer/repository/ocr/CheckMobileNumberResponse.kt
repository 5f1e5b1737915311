/*
 * Response wrapping a nested Response whose checkResult holds the outcome; it is null when the key
 * is absent.
 */
package com.zenrifen.apilayer.repository.ocr

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class CheckMobileNumberResponse(

    @SerializedName("response")
    val response: Response?
) : FormData()
