/*
 * Holds one installment option, with its month count, rate, product, supplier, promotion type and
 * campaign ids.
 */
package com.zenrifen.apilayer.repository.cw

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class RecordListItemModel(
    @SerializedName("CashInstallmentMonthDataId") val cashInstallmentMonthDataId: String?,
    @SerializedName("CashInstallmentDataId") val cashInstallmentDataId: String?,
    @SerializedName("Month") val month: Int?,
    @SerializedName("Rate") val rate: Double?,
    @SerializedName("ProductId") val productId: String?,
    @SerializedName("SupplierId") val supplierId: String?,
    @SerializedName("PromotionType") val promotionType: String?,
    @SerializedName("CashInstallmentCampaignId") val cashInstallmentCampaignId: String?
) : Parcelable
