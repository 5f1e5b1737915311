package com.zenrifen.apilayer.repository.ocr

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

/**
 * supplier is the operator that checked the number, or "MM" when the check failed.
 */
@ApiRequest
class CustomerFunctionRequest(
    @Encrypt
    @SerializedName("citizenId")
    val citizenId: String,
    @SerializedName("supplier")
    val supplier: String,
) : FormData()
