package com.zenrifen.apilayer.repository.point

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An item that points can be redeemed for. pointOnly "N" items cost fixedPoint, the others
 * remainPoint.
 */
@Parcelize
data class SubCategorysRedeemModel(
    @SerializedName("Code")
    val code: String?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("PointOnly")
    val pointOnly: String?,
    @SerializedName("FixedPoint")
    val fixedPoint: Double?,
    @SerializedName("RemainPoint")
    val remainPoint: String?,
    @SerializedName("ConsentId")
    val consentId: String? = null,
    @SerializedName("MemberName")
    val memberName: String? = null
) : Parcelable
