/*
 * Gson model of one UI label record, holding six nullable strings, so any absent JSON key reads as
 * null.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName

data class UiLabel(
    @SerializedName("Code") val code: String?,
    @SerializedName("Language") val language: String?,
    @SerializedName("Module") val module: String?,
    @SerializedName("Type") val type: String?,
    @SerializedName("UilabelId") val uilabelId: String?,
    @SerializedName("Value") val value: String?
)
