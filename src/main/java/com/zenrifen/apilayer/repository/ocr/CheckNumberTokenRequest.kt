/*
 * Request body naming a token type, with type defaulting to "TRUE_TOKEN" when the constructor
 * argument is omitted.
 */
package com.zenrifen.apilayer.repository.ocr

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

class CheckNumberTokenRequest(

    @SerializedName("type")
    val type: String? = "TRUE_TOKEN"

) : FormData()
