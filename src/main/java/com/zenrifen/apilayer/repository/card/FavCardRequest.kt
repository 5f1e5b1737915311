/*
 * Holds the one card number that FavCardRepository sends; Gson writes it under CardNo, and it is
 * tagged @Encrypt.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
class FavCardRequest(
    @SerializedName("CardNo")
    @Encrypt
    val cardNo: String
) : FormData()
