/*
 * Body for checkPassportRegister, holding a nullable passport under the JSON key Passport.
 */
package com.zenrifen.apilayer.repository.custreg

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

class CheckPassportRegisterRequest(
    @SerializedName("Passport") val passport: String?,
) : FormData()
