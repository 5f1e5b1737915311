package com.zenrifen.apilayer.repository.custops

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * eStatement is "true" or "false"; emailStatus "2" means the email is verified, "3" that it is
 * waiting for verification.
 */
data class LorvoVoResponse(
    @SerializedName("EmailStatus")
    val emailStatus: String?,
    @SerializedName("HardCopy")
    val hardCopy: Boolean?,
    @SerializedName("EStatement")
    val eStatement: String?,
    @SerializedName("Email")
    val email: String?,
    @SerializedName("ExpiryDate")
    val expiryDate: String?,
) : FormData()
