package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * code "0" (any text that parses to 0) means the file was stored.
 */
data class IncomeUploadFileResponse(
    @SerializedName("Code")
    val code: String?
) : FormData()
