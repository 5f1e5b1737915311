package com.zenrifen.apilayer.repository.announcement

import com.google.gson.annotations.SerializedName

/**
 * content is HTML; start is when the announcement began, which tells a new one from one already
 * dismissed.
 */
data class Announcement(
    @SerializedName("Content")
    val content: String,
    @SerializedName("Start")
    val start: String?,
)
