/*
 * Collects what a redeem confirmation sends: the card number, expiry date and member number, a
 * category code, point and credit amounts, a quantity and a RandomOrderId.
 */
package com.zenrifen.apilayer.repository.point

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class RedeemConfirmRequest(
        @SerializedName("CardNo")
        @Encrypt
        val cardNo: String?,
        @SerializedName("CatCode")
        val catCode: String?,
        @SerializedName("ProductId")
        val productId: String?,
        @SerializedName("MemberNo")
        val memberNo: String?,
        @SerializedName("ExpDate")
        @Encrypt
        val expDate: String?,
        @SerializedName("PointOnly")
        val pointOnly: String?,
        @SerializedName("Point")
        val point: Double?,
        @SerializedName("Credit")
        val credit: Double?,
        @SerializedName("Qty")
        val qty: Int?,
        @SerializedName("RandomOrderId")
        val randomOrderId: String?
) : FormData()
