/*
 * Gson request body with kindex and info strings; it extends no base class and has no @ApiRequest
 * annotation.
 */
package com.zenrifen.apilayer.repository.ocr

import com.google.gson.annotations.SerializedName

class GetTRUETokenRequest(

    @SerializedName("kindex")
    val kindex: String?,

    @SerializedName("info")
    val info: String?

)
