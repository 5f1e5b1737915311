package com.zenrifen.apilayer.repository.paybill

import com.google.gson.annotations.SerializedName

/**
 * Texts the server supplies for the payment result screen.
 */
data class UiLabel(
    @SerializedName("Title")
    val title: String?,
    @SerializedName("Description")
    val description: String?
)
