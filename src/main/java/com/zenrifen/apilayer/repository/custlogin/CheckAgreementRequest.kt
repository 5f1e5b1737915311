/*
 * Request body for an agreement check; Gson writes its fields under the annotated keys, with type
 * sent as a JSON array.
 */
package com.zenrifen.apilayer.repository.custlogin

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

class CheckAgreementRequest(
    @SerializedName("Language")
    val language: String?,
    @SerializedName("ConsentVersion")
    val consentVersion: String?,
    @SerializedName("ConsentStatus")
    val consentStatus: String?,
    @SerializedName("Type")
    val type: List<String>?
) : FormData()
