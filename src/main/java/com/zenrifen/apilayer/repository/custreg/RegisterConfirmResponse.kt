package com.zenrifen.apilayer.repository.custreg

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Response for registering the customer and PIN.
 *
 * @property status - API status
 * @property customerDeviceId - Customer device identifier (device ID)
 * @property customerId - Customer identifier
 * @property citizenId - Citizen ID
 * @property passport - Passport
 * @property consentStatus - Consent status
 * @property consentVersionId - Consent version identifier
 * @property aid - Aid
 * @property registerStatus - Registration status
 * @property cardholderName - Cardholder name
 */
data class RegisterConfirmResponse(
    @SerializedName("Status")
    val status: String?,
    @SerializedName("CustomerDeviceId")
    val customerDeviceId: String?,
    @SerializedName("CustomerId")
    val customerId: String?,
    @SerializedName("CitizenId")
    val citizenId: String?,
    @SerializedName("Passport")
    val passport: String?,
    @SerializedName("ConsentStatus")
    val consentStatus: String?,
    @SerializedName("ConsentVersionId")
    val consentVersionId: String?,
    @SerializedName("Aid")
    val aid: String?,
    @SerializedName("RegisterStatus")
    val registerStatus: String?,
    @SerializedName("CardholderName")
    val cardholderName: String?,
) : FormData()
