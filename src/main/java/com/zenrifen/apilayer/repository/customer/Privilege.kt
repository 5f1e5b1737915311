/*
 * Gson model of one privilege entry, with nullable header, description and icon strings.
 */
package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName

data class Privilege(
    @SerializedName("Header")
    val header: String?,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("Icon")
    val icon: String?
)
