/*
 * Builds the body of a redeem request from card number, category code and product id, each sent
 * under the JSON key named in its SerializedName.
 */
package com.zenrifen.apilayer.repository.point

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class RedeemRequest(
    @SerializedName("CardNo")
    @Encrypt
    val cardNo: String?,
    @SerializedName("CatCode")
    val catCode: String?,
    @SerializedName("ProductId")
    val productId: String?,
) : FormData()
