/*
 * Carries a cash withdrawal request, serialized under the SerializedName keys, with the card
 * number and both expiry parts marked Encrypt.
 */
package com.zenrifen.apilayer.repository.cw

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

/**
 * Only refAuthToken is nullable; every other field must be supplied as a non-null string.
 */
@ApiRequest
data class CashWithdrawalRequest(
    @SerializedName("BankAccountNo") val bankAccountNo: String,
    @SerializedName("PayeeBankCode") val payeeBankCode: String,
    @SerializedName("CardNo") @Encrypt val cardNo: String,
    @SerializedName("Amount") val amount: String,
    @SerializedName("ExpYear") @Encrypt val expYear: String,
    @SerializedName("BankName") val bankName: String,
    @SerializedName("RandomOrderId") val randomOrderId: String,
    @SerializedName("ExpMonth") @Encrypt val expMonth: String,
    @SerializedName("RefAuthToken") val refAuthToken: String?

) : FormData()
