/*
 * Response for the merchant list call, wrapping the nullable list of token requestors found under
 * the JSON key tokenRequestors.
 */
package com.zenrifen.apilayer.repository.calvavia.getmerchantlist

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class GetMerchantListResponse(
    @SerializedName("tokenRequestors")
    val tokenRequestors: List<TokenRequestors>?
) : FormData()
