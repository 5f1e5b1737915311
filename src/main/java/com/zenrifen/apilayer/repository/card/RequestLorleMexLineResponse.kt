/*
 * Holds a card credit-line response decoded by Gson, with each property mapped to the JSON key
 * named in its SerializedName and the class extending FormData.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Every property is nullable and has no default, so callers must handle null for any field; the
 * dates and codes stay as unparsed strings.
 */
data class RequestLorleMexLineResponse(

    @SerializedName("CreditLimit")
    val creditLimit: Double?,

    @SerializedName("LorleMexAvailable")
    val lorleMexAvailable: Double?,

    @SerializedName("CreditAvailable")
    val creditAvailable: Double?,

    @SerializedName("PurposeSelected")
    val purposeSelected: String?,

    @SerializedName("AddLorleMex")
    val addLorleMex: Double?,

    @SerializedName("LorleMexStartDate")
    val lorleMexStartDate: String?,

    @SerializedName("LorleMexUntilDate")
    val lorleMexUntilDate: String?,

    @SerializedName("CodePurpose")
    val codePurpose: String?,

    @SerializedName("CardNoMask")
    val cardNoMask: String?,

    ) : FormData()
