package com.zenrifen.apilayer.repository.pushnoti

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * status "0000" means the notifications were deleted.
 */
data class DeletePushResponse(
    @SerializedName("Status")
    val status: String?,
) : FormData()
