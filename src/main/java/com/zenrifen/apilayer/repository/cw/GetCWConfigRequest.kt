/*
 * Holds one required card type, which Gson writes under the JSON key CardType.
 */
package com.zenrifen.apilayer.repository.cw

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class GetCWConfigRequest(
    @SerializedName("CardType") val cardType: String
) : FormData()
