/*
 * Nested result of CheckMobileNumberResponse; checkResult is a nullable Boolean, so an absent key
 * differs from false.
 */
package com.zenrifen.apilayer.repository.ocr

import com.google.gson.annotations.SerializedName

data class Response(

    @SerializedName("checkResult")
    val checkResult: Boolean?

)
