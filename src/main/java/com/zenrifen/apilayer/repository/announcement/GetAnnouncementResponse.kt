package com.zenrifen.apilayer.repository.announcement

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * The newest announcement comes first.
 */
data class GetAnnouncementResponse(
    @SerializedName("Announcement")
    val announcement: List<Announcement>?,
) : FormData()
