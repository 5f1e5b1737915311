/*
 * Maps a JSON object whose value key holds a non-null string.
 */
package com.zenrifen.apilayer.repository.qr

import com.google.gson.annotations.SerializedName

data class Value(
    @SerializedName("value") val value: String
)
