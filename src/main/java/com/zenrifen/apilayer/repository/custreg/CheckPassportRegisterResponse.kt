/*
 * Reply to a passport registration check, giving a Status and a Passport, both nullable Strings
 * read by Gson.
 */
package com.zenrifen.apilayer.repository.custreg

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class CheckPassportRegisterResponse(

    @field:SerializedName("Status")
    val status: String?,

    @field:SerializedName("Passport")
    val passport: String?,

    ) : FormData()
