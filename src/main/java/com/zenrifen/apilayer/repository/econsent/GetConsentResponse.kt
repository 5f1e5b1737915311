package com.zenrifen.apilayer.repository.econsent

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * responseCode "100" means the consent was found; consentType 2 has questions to answer one by
 * one. Gson leaves questions null when the key is missing, so a server must always send it.
 */
data class GetConsentResponse(
    @SerializedName("responseCode")
    val responseCode: String?,
    @SerializedName("responseMessage")
    val responseMessage: String?,
    @SerializedName("subject")
    val subject: String?,
    @SerializedName("htmlContent")
    val htmlContent: String?,
    @SerializedName("consentType")
    val consentType: Int?,
    @SerializedName("questions")
    val questions: List<Questions>,
) : FormData()
