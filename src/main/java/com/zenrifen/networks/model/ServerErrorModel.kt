package com.zenrifen.networks.model

/**
 * An HTTP 4xx error as FormData: its code and message read as RetMsgCode and RetMessage, so a 403
 * is told apart by code like any other server error.
 */
class ServerErrorModel(
    val code: String?,
    val message: String?,
) : FormData() {
    override fun getRetMsgCode(): String? = code

    override fun getRetMessage(): String? = message
}
