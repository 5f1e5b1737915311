/*
 * Gson model of an income update reply: ReferenceID, ResponseNumber and ResponseDate fill nullable
 * properties, the last one named transactionDate.
 */
package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class IncomeUpdateResponse(
    @SerializedName("ReferenceID")
    val referenceId: String?,
    @SerializedName("ResponseNumber")
    val responseNumber: String?,
    @SerializedName("ResponseDate")
    val transactionDate: String?
) : FormData()
