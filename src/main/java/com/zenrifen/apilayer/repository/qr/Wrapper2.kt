/*
 * Has the same shape as Wrapper, but Gson reads and writes the list under wrapper_2.
 */
package com.zenrifen.apilayer.repository.qr

import com.google.gson.annotations.SerializedName

data class Wrapper2(
    @SerializedName("wrapper_2") val wrapper2: List<Value>
)
