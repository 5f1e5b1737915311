package com.zenrifen.apilayer.repository.coupon

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenrifen.apilayer.repository.point.CodeTypeModel
import com.zenrifen.networks.model.FormData
import kotlinx.parcelize.Parcelize

/**
 * detailView and conditionView are HTML. codeType names the forms (QR, barcode, number) in which
 * the coupon can be shown at the shop.
 */
@Parcelize
data class CouponDetailResponse(
    @SerializedName("CampaignImage")
    val campaignImage: String?,
    @SerializedName("DetailView")
    val detailView: String?,
    @SerializedName("ConditionView")
    val conditionView: String?,
    @SerializedName("CodeType")
    val codeType: CodeTypeModel?,
    // What the surprise-coupon screen shows (formats 03 and 04): the kind of coupon and its
    // message, before and after use.
    @SerializedName("FormatType")
    val formatType: String? = null,
    @SerializedName("CouponPlainMessage")
    val couponPlainMessage: String? = null,
    @SerializedName("CouponPlainUsedMessage")
    val couponPlainUsedMessage: String? = null,
    @SerializedName("FormatUseType")
    val formatUseType: String? = null
) : FormData(), Parcelable
