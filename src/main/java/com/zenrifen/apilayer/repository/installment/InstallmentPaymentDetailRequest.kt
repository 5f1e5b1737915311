/*
 * Request identifying one installment order line on a card. Gson sends CardNo, OrderLine and
 * OrderNumber, and only the card number is marked @Encrypt.
 */
package com.zenrifen.apilayer.repository.installment

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class InstallmentPaymentDetailRequest(
    @Encrypt
    @SerializedName("CardNo")
    val cardNo: String?,

    @SerializedName("OrderLine")
    val orderLine: String?,

    @SerializedName("OrderNumber")
    val orderNumber: String?
) : FormData()
