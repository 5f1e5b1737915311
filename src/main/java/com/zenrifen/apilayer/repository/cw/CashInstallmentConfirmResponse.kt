package com.zenrifen.apilayer.repository.cw

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Cash installment confirmation response with paged records.
 */
data class CashInstallmentConfirmResponse(
    @field:SerializedName("PageTotCount")
    val pageTotCount: String?,

    @field:SerializedName("PageNo")
    val pageNo: String?,

    @field:SerializedName("Records")
    val records: List<RecordListItemModel>?
) : FormData()
