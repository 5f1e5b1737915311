/*
 * Describes a flexible installment request that Gson writes under capitalised keys; only the card
 * number carries the Encrypt marker, while code, month and order id stay plain.
 */
package com.zenrifen.apilayer.repository.installment

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class FlexiInstallmentRequest(
    @field:SerializedName("CardNo")
    @field:Encrypt
    val cardNo: String,
    @field:SerializedName("Code")
    val code: String,
    @field:SerializedName("Month")
    val month: String,
    @field:SerializedName("RandomOrderId")
    val randomOrderId: String
) : FormData()
