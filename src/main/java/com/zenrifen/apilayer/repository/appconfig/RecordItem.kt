package com.zenrifen.apilayer.repository.appconfig

import com.google.gson.annotations.SerializedName

/**
 * A tutorial page: image URL, title and text.
 */
data class RecordItem(
    @SerializedName("Image")
    val image: String?,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("Content")
    val content: String?,
)
