package com.zenrifen.networks.model

import com.google.gson.annotations.SerializedName

/**
 * The body of an HTTP 400, 401, 403, 404 or 405 answer: {"code": "...", "message": "..."}.
 */
class CommonErrorModel(
    @SerializedName("code")
    val code: String?,
    @SerializedName("message")
    val message: String?,
)
