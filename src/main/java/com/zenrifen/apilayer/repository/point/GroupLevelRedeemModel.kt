package com.zenrifen.apilayer.repository.point

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A redemption category; a category holds either sub groups or the items of a group.
 */
@Parcelize
data class GroupLevelRedeemModel(
    @SerializedName("DisplayMode")
    val displayMode: String?,
    @SerializedName("GroupLevel")
    val groupLevelList: List<GroupLevelRedeemModel>?,
    @SerializedName("Image")
    val image: String?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Order")
    val order: Int?,
    @SerializedName("RedeemType")
    val redeemType: String?,
    @SerializedName("SubCategorys")
    val subCategorysList: List<SubCategorysRedeemModel>?
) : Parcelable
