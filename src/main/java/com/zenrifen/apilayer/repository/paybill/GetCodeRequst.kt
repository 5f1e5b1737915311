/*
 * Holds the product, card number and payment amount sent to request a code.
 */
package com.zenrifen.apilayer.repository.paybill

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

/**
 * Of the three fields, only cardNo is marked Encrypt.
 */
@ApiRequest
data class GetCodeRequst(
    @SerializedName("ProductId")
    val productId: String?,
    @SerializedName("CardNo")
    @Encrypt
    val cardNo: String?,
    @SerializedName("AmountPay")
    val amountPay: Double?,
) : FormData()
