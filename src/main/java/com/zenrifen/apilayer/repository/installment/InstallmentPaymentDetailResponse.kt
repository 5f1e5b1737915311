/*
 * Wraps an InstallmentPaymentDetail under Result together with a Status string; each is null when
 * its key is absent.
 */
package com.zenrifen.apilayer.repository.installment

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class InstallmentPaymentDetailResponse(

    @SerializedName("Result")
    val result: InstallmentPaymentDetail?,

    @SerializedName("Status")
    val status: String?

) : FormData()
