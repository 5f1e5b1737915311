/*
 * Response holding a single result string read from the "result" key, null if missing.
 */
package com.zenrifen.apilayer.repository.ocr

import com.google.gson.annotations.SerializedName

data class GetTRUETokenResponse(

    @SerializedName("result")
    val result: String?

)
