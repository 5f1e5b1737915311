/*
 * Gson-mapped reply with nullable Status and Desc texts, extending FormData like every model here.
 */
package com.zenrifen.apilayer.repository.custops

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class UpdateLorvoVoResponse(

    @field:SerializedName("Status")
    val status: String?,

    @field:SerializedName("Desc")
    val desc: String?,

    ) : FormData()
