package com.zenrifen.apilayer.repository.cw

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * A valid account comes back with the OTP sent to confirm adding it.
 */
data class CheckAccountStatusResponse(
    @SerializedName("Status")
    val status: String?,
    @SerializedName("RefNo")
    val refNo: String?,
    @SerializedName("PhoneNo")
    val phoneNo: String?,
    @SerializedName("SystemRefNo")
    val systemRefNo: String?,
    @SerializedName("CardNoMask")
    val cardNoMask: String?,
    @SerializedName("CitizenId")
    val citizenId: String?
) : FormData()
