/*
 * Maps a JSON reply holding an alert message, a masked card number, a list of
 * GroupLevelRedeemModel entries, point values and a product id.
 */
package com.zenrifen.apilayer.repository.point

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * The Kotlin name redeemLists differs from its JSON key Lists. Point and SrtPoint arrive as
 * strings, and Gson leaves any property null when its key is absent.
 */
data class RedeemCategoryResponse(
        @SerializedName("AlertMessage")
        val alertMessage: String?,
        @SerializedName("CardNoMask")
        val cardNoMask: String?,
        @SerializedName("Lists")
        val redeemLists: ArrayList<GroupLevelRedeemModel>?,
        @SerializedName("Point")
        val point: String?,
        @SerializedName("ProductId")
        val productId: String?,
        @SerializedName("SrtPoint")
        val srtPoint: String?
) : FormData()
