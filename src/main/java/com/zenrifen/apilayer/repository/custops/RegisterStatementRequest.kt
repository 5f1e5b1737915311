package com.zenrifen.apilayer.repository.custops

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Registers the email that e-statements go to.
 */
data class RegisterStatementRequest(
    @SerializedName("Email")
    val email: String,
    @SerializedName("HardCopy")
    val hardCopy: Boolean,
) : FormData()
