/*
 * Form-data request asking to add LorleMex line to a card, with a purpose code and acceptance
 * flag.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class RequestLorleMexLineRequest(

    @SerializedName(value = "CardNo")
    @Encrypt
    val cardNo: String,

    @SerializedName(value = "AddLorleMex")
    val addLorleMex: Double,

    @SerializedName(value = "CodePurpose")
    val codePurpose: String,

    @SerializedName(value = "FlagAccept")
    val flagAccept: Boolean,

    ) : FormData()
