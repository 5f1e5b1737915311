/*
 * One installment option with label, month, monthly payment, rate and special offer, all kept as
 * nullable strings.
 */
package com.zenrifen.apilayer.repository.installment

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Keep protects the class from code shrinking, and Parcelize generates its Parcelable code.
 */
@Keep
@Parcelize
data class InstallmentPlan(
    @SerializedName("Label") val label: String?,
    @SerializedName("Month") val month: String?,
    @SerializedName("PayPerMonth") val payPerMonth: String?,
    @SerializedName("Rate") val rate: String?,
    @SerializedName("SpecialOffer") val specialOffer: String?
): Parcelable
