package com.zenrifen.apilayer.repository.custreg

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

/**
 * Request for registering the customer and PIN.
 *
 * @property pin - PIN (encrypted before sending)
 * @property citizenId - Citizen ID
 * @property email - E-mail
 * @property notifyProvider - Notification provider
 * @property notifyToken - Notification token
 * @property type - Credential type
 * @property regAuthToken - Registration authentication token
 */
@ApiRequest
data class RegisterConfirmRequest(
    @SerializedName("Pin")
    @Encrypt val pin: String?,
    @SerializedName("CitizenId")
    val citizenId: String?,
    @SerializedName("Email")
    val email: String?,
    @SerializedName("NotifyProvider")
    val notifyProvider: String?,
    @SerializedName("NotifyToken")
    val notifyToken: String?,
    @SerializedName("Type")
    val type: String?,
    @SerializedName("RegAuthToken")
    val regAuthToken: String?,
) : FormData()
