package com.zenrifen.apilayer.repository.custops

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * status "0000" means the settings were read. emailStatus "2" means the email is verified; expiryDate is when a pending verification lapses.
 */
data class GetEmailNotiResponse(
    @SerializedName("Status")
    val status: String?,
    @SerializedName("EmailStatus")
    val emailStatus: String?,
    @SerializedName("EmailLogAlert")
    val emailLogAlert: Boolean?,
    @SerializedName("Email")
    val email: String?,
    @SerializedName("ExpiryDate")
    val expiryDate: String?,
) : FormData()
