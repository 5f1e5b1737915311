package com.zenrifen.apilayer.repository.custlogin

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * One accept flag ("Y") per agreement id, in the same order.
 */
data class SignAgreementRequest(
    @SerializedName("AgreementId")
    val agreementId: List<String?>,
    @SerializedName("ConsentMasterId")
    val consentMasterId: String?,
    @SerializedName("AcceptFlag")
    val acceptFlag: List<String>,
) : FormData()
