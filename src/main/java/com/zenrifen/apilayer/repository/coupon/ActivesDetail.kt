/*
 * Parcelable payload with a count under TotalActivesNm and a list of ActiveDetailItem under
 * DetailActives, both nullable.
 */
package com.zenrifen.apilayer.repository.coupon

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Decrypt
import kotlinx.parcelize.Parcelize

@Parcelize
@ApiRequest
data class ActivesDetail(
    @SerializedName("TotalActivesNm")
    val totalActivesNm: Int?,
    @SerializedName("DetailActives")
    @Decrypt
    val detailActives: List<ActiveDetailItem>?
) : Parcelable
