/*
 * Reply to a citizen registration check, giving a Status and a CitizenId, both nullable Strings
 * read by Gson.
 */
package com.zenrifen.apilayer.repository.custreg

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class CheckCitizenRegisterResponse(

    @field:SerializedName("Status")
    val status: String?,

    @field:SerializedName("CitizenId")
    val citizenId: String?,

    ) : FormData()
