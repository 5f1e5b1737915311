/*
 * Monthly spending request holding one card number, written as "CardNo" and marked @Encrypt for
 * the encryptRequest step run by MonthlySpendingInfoRepository.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
class MonthlySpendingInfoRequest(
        @Encrypt
        @SerializedName(value = "CardNo")
        val cardNo: String
) : FormData()
