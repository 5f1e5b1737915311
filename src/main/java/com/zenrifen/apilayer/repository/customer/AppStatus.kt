/*
 * Form data with an application's product type, status and date fields, all nullable strings, with
 * the dates left as unparsed text.
 */
package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Gson matches keys by exact case: productType and status start lower case, while AppCreate,
 * ActDate and ReSubmitDate start upper case.
 */
data class AppStatus(
    @SerializedName("productType")
    val productType : String?,
    @SerializedName("status")
    val status : String?,
    @SerializedName("AppCreate")
    val appCreate : String?,
    @SerializedName("ActDate")
    val actDate: String?,
    @SerializedName("ReSubmitDate")
    val reSubmitDate : String?):FormData()
