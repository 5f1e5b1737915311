/*
 * Gson-mapped PIN-check reply whose only value, ChangeStatus, is declared as a non-null String.
 */
package com.zenrifen.apilayer.repository.custops

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class VerifyPinResponse(

    @field:SerializedName("ChangeStatus")
    val changeStatus: String,

    ) : FormData()
