/*
 * Request body naming a card by CardId or an account by AccountId, both marked @Encrypt, with Type
 * sent as "C" unless the caller overrides it.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class GetCardInfoRequest(

    @SerializedName("CardId")
    @Encrypt
    val cardId: String? = null,

    @SerializedName("Type")
    val type: String = "C",

    @SerializedName("AccountId")
    @Encrypt
    val accountId: String? = null

) : FormData()
