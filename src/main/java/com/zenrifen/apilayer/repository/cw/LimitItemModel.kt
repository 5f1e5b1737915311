/*
 * Holds one limit entry with a card type, a type and min and max bounds, all nullable. @Parcelize
 * generates its Parcelable code so it can be passed between Android components.
 */
package com.zenrifen.apilayer.repository.cw

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class LimitItemModel(
    @SerializedName("CashWithdrawalLimitId") val cashWithdrawalLimitId: String?,
    @SerializedName("CardType") val cardType: String?,
    @SerializedName("Type") val type: String?,
    @SerializedName("Max") val max: Double?,
    @SerializedName("Min") val min: Double?
) : Parcelable
