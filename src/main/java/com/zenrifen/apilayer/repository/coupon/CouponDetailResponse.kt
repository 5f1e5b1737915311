package com.zenrifen.apilayer.repository.coupon

import com.google.gson.annotations.SerializedName
import com.zenrifen.apilayer.repository.point.CodeTypeModel
import com.zenrifen.networks.model.FormData

/**
 * detailView and conditionView are HTML. codeType names the forms (QR, barcode, number) in which
 * the coupon can be shown at the shop.
 */
data class CouponDetailResponse(
    @SerializedName("CampaignImage")
    val campaignImage: String?,
    @SerializedName("DetailView")
    val detailView: String?,
    @SerializedName("ConditionView")
    val conditionView: String?,
    @SerializedName("CodeType")
    val codeType: CodeTypeModel?
) : FormData()
