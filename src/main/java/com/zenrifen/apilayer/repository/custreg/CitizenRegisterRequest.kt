/*
 * Body for citizenRegister, holding a nullable citizenId under the JSON key CitizenId.
 */
package com.zenrifen.apilayer.repository.custreg

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

class CitizenRegisterRequest(
    @SerializedName("CitizenId") val citizenId: String?,
) : FormData()
