/*
 * Request body for blocking a card, sent under the @SerializedName keys. The card number and
 * expiry date are marked @Encrypt, and the expiry date may be null.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
class BlockCardRequest(
    @SerializedName("CardNo")
    @Encrypt
    val cardNo: String,

    @SerializedName("Code")
    val code: String,

    @SerializedName("ExpireDate")
    @Encrypt
    val expireDate: String?,

    @SerializedName("CardBrand")
    val cardBrand: String?
): FormData()
