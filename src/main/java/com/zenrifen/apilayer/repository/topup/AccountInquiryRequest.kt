/*
 * Holds one card number for an account inquiry. Gson writes it as "CardNumber", and it is marked
 * @Encrypt.
 */
package com.zenrifen.apilayer.repository.topup

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class AccountInquiryRequest(@SerializedName("CardNumber") @Encrypt val cardNumber: String?) : FormData()
