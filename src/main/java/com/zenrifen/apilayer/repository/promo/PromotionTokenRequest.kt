package com.zenrifen.apilayer.repository.promo

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Asks for a sign-on token for the partner app named by appId.
 */
data class PromotionTokenRequest(
    @SerializedName("AppId")
    val appId: String,
    @SerializedName("ChannelType")
    val channelType: String,
    @SerializedName("SubCustNo")
    val subCustNo: String,
    @SerializedName("SsoToken")
    val ssoToken: String,
) : FormData()
