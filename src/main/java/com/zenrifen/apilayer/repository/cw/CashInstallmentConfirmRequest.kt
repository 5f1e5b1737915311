package com.zenrifen.apilayer.repository.cw

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Asks for one page of the monthly interest rates of a cash installment plan.
 */
data class CashInstallmentConfirmRequest(
    @SerializedName("CashInstallmentDataId")
    val cashInstallmentDataId: String,
    @SerializedName("PageNo")
    val pageNo: String
) : FormData()
