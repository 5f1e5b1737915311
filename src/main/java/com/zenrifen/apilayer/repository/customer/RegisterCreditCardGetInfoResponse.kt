package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * The applicant's details shown on the confirm screen.
 */
data class RegisterCreditCardGetInfoResponse(
    @SerializedName("FirstnameTH")
    val firstnameTH: String?,
    @SerializedName("LastnameTH")
    val lastnameTH: String?,
    @SerializedName("FirstnameEN")
    val firstnameEN: String?,
    @SerializedName("LastnameEN")
    val lastnameEN: String?,
    @SerializedName("Email")
    val email: String?,
    @SerializedName("MobileNumber")
    val mobileNumber: String?,
    @SerializedName("Address")
    val address: String?
) : FormData()
