/*
 * Income update payload whose field names are mapped to JSON keys by Gson. It is marked
 * ApiRequest, and CardNumber is the only field tagged Encrypt, which marks it for the repository's
 * encryptRequest step.
 */
package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class IncomeUpdateRequest(
    @Encrypt @SerializedName("CardNumber") val cardNumber: String,
    @SerializedName("ReferenceID") val referenceId: String,
    @SerializedName("Occupation") val occupation: String,
    @SerializedName("Workplace") val workplace: String,
    @SerializedName("OrganizationType") val organizationType: String,
    @SerializedName("BusinessType") val businessType: String?,
    @SerializedName("ProductType") val productType: String,
    @SerializedName("OrganizationTypeId") val organizationTypeId: String,
    @SerializedName("BusinessTypeId") val businessTypeId: String?,
    @SerializedName("FileList") val fileList: List<String>?
) : FormData()
