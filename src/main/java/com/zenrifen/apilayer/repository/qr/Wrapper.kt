/*
 * Maps a JSON object whose wrapper key holds a list of Value objects.
 */
package com.zenrifen.apilayer.repository.qr

import com.google.gson.annotations.SerializedName

data class Wrapper(
    @SerializedName("wrapper") val wrapper: List<Value>
)
