/*
 * Income status response read from JSON by Gson, with an optional status list, an optional
 * submit-disable flag and a required passport flag.
 */
package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class CustomerIncomeStatusResponse(
    @SerializedName("AppStatusList")
    val appStatusList: List<AppStatus>?,
    @SerializedName("DisableSubmit")
    val disableSubmit: Boolean?,
    @SerializedName("IsPassport")
    val isPassport: Boolean
) : FormData()
