/*
 * Parcelable pair of close-button text and colour string, both nullable and read from
 * CloseButtonText and CouponCloseColor.
 */
package com.zenrifen.apilayer.repository.coupon

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CloseBntTheme(
    @SerializedName("CloseButtonText")
    val closeButtonText: String?,
    @SerializedName("CouponCloseColor")
    val couponCloseColor: String?
) : Parcelable
