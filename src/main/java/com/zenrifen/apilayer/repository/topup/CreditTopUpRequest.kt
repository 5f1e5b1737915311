/*
 * Holds a credit top-up request: a card number marked @Encrypt and a whole-number credit amount,
 * serialized as "CardNumber" and "CreditAmount".
 */
package com.zenrifen.apilayer.repository.topup

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class CreditTopUpRequest(
    @SerializedName("CardNumber") @Encrypt val cardNumber: String?,
    @SerializedName("CreditAmount") val creditAmount: Int?
) : FormData()
