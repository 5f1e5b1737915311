/*
 * Request body for confirming an added LorleMex amount on a card, serialised by Gson under the
 * JSON keys shown; only cardNo carries the Encrypt marker.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class ConfirmLorleMexLineRequest(
    @SerializedName("CardNo") @Encrypt val cardNo: String,
    @SerializedName("AddLorleMex") val addLorleMex: Double,
    @SerializedName("CodePurpose") val codePurpose: String,
    @SerializedName("RefAuthToken") val refAuthToken: String
) : FormData()
