/*
 * Request body for the merchant list call, holding one nullable card number serialized under the
 * key cardNumber.
 */
package com.zenrifen.apilayer.repository.calvavia.getmerchantlist

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class GetMerchantListRequest(
    @SerializedName("cardNumber")
    @Encrypt
    val cardNumber: String?
): FormData() {}
