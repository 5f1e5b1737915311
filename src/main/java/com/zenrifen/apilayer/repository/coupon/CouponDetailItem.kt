package com.zenrifen.apilayer.repository.coupon

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Decrypt
import kotlinx.parcelize.Parcelize

/**
 * One coupon of the list. format "03" and "04" are surprise coupons; autoUse "A" uses the coupon as
 * soon as its details load.
 */
@Parcelize
@ApiRequest
data class CouponDetailItem(
    @SerializedName("RefId")
    val refId: String?,
    @SerializedName("Code")
    val code: String?,
    @Decrypt
    @SerializedName("CardNo")
    val cardNo: String?,
    @SerializedName("Format")
    val format: String?,
    @SerializedName("MerchantId")
    val merchantId: String?,
    @SerializedName("ExpiryDate")
    val expiryDate: String?,
    @SerializedName("UsedDate")
    val usedDate: String?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Desc")
    val desc: String?,
    @SerializedName("Icon")
    val icon: String?,
    @SerializedName("AutoUse")
    val autoUse: String?,
    @SerializedName("IsUsed")
    val isUsed: Boolean?,
    @SerializedName("IsExpired")
    val isExpired: Boolean?,
    @SerializedName("IsAlert")
    val isAlert: Boolean?
) : Parcelable {
    /**
     * A coupon whose used or expired flag is unknown counts as usable.
     */
    fun isUsable() = isUsed != true && isExpired != true
}
