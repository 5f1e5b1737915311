package com.zenrifen.apilayer.repository.custservice

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * A message to the bank, filed under the chosen type and subject names.
 */
data class PostMessageRequest(
    @SerializedName("MsgSubject")
    val msgSubject: String?,
    @SerializedName("MsgType")
    val msgType: String?,
    @SerializedName("UserName")
    val userName: String,
    @SerializedName("MsgContent")
    val msgContent: String?,
) : FormData()
