package com.zenrifen.apilayer.repository.pushnoti

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * status "0000" means the list was read.
 */
data class GetPushResponse(
    @SerializedName("Status")
    val status: String?,
    @SerializedName("Message")
    val message: List<NotificationMessages>?,
) : FormData()
