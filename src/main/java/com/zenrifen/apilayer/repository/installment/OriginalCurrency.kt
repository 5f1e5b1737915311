/*
 * Pairs an original currency code with its amount, both nullable strings; Keep and Parcelize let
 * it survive shrinking and be parcelled.
 */
package com.zenrifen.apilayer.repository.installment

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OriginalCurrency(
    @SerializedName("OrigCurrencyCode") val code: String?,
    @SerializedName("OrigCurrencyAmount") val amount: String?
) : Parcelable
