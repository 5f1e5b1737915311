/*
 * Request naming the card to clear. The property is cardNo, but Gson writes it as "CardNumber"
 * rather than the "CardNo" key used by MonthlySpendingInfoRequest.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
class UnSetFavCardRequest(
        @Encrypt
        @SerializedName(value = "CardNumber")
        val cardNo: String
) : FormData()
