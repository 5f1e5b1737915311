/*
 * Holds one point transfer from card A to card B, each identified by a card number and a product
 * id, along with the point amount and a RandomOrderId.
 */
package com.zenrifen.apilayer.repository.point

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
class PointTransferRequest(
        @SerializedName("CardNoA")
        @Encrypt
        val cardNoA: String?,
        @SerializedName("ProductIdA")
        val productIdA: String?,
        @SerializedName("CardNoB")
        @Encrypt
        val cardNoB: String?,
        @SerializedName("ProductIdB")
        val productIdB: String?,
        @SerializedName("Point")
        val point: Int?,
        @SerializedName("RandomOrderId")
        val randomOrderId: String?
) : FormData()
