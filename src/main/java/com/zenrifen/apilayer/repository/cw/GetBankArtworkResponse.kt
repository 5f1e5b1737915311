package com.zenrifen.apilayer.repository.cw

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class GetBankArtworkResponse(
    @SerializedName("BankCodes")
    val bankCodes: List<BankArtworkInfo>?
) : FormData()
