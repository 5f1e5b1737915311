package com.zenrifen.apilayer.repository.point

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

/**
 * The card that points are moved from.
 */
@ApiRequest
data class TransferCardListRequest(
    @Encrypt
    @SerializedName("CardNo")
    val cardNo: String?,
    @SerializedName("ProductId")
    val productId: String?
) : FormData()
