package com.zenrifen.apilayer.repository.cw

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * bankCodes is a comma-separated list, e.g. "002,006".
 */
data class CWGetBankInfoRequest(
    @SerializedName("BankCodes")
    val bankCodes: String
) : FormData()
