/*
 * Request body holding one card number, serialized under the JSON key CardNo and marked with the
 * Encrypt field annotation.
 */
package com.zenrifen.apilayer.repository.installment

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class InstallmentPaymentListRequest(
    @SerializedName("CardNo") @field:Encrypt val cardNo: String
) : FormData()
