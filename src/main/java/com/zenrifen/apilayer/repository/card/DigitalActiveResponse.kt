/*
 * Holds the card activation reply as Gson reads it. Every property is a nullable String, and each
 * key is matched in its leading-capital or leading-lowercase form through the alternate names. A
 * key that is absent from the JSON leaves its property null.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Decrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class DigitalActiveResponse(
    @SerializedName(value = "activateStatus", alternate = ["ActivateStatus"])
    val activateStatus: String?,
    @SerializedName(value = "ReferenceCode", alternate = ["referenceCode"])
    val referenceCode: String?,
    @SerializedName(value = "CardCreditLimit", alternate = ["CardCredditLimit", "cardCreditLimit", "cardCredditLimit"])
    val cardCreditLimit: String?,
    @Decrypt
    @SerializedName(value = "CardExpiryDate", alternate = ["cardExpiryDate"])
    val cardExpiryDate: String?,
    @SerializedName(value = "CardNumber", alternate = ["cardNumber"])
    val cardNumber: String?,
    @SerializedName(value = "CardType", alternate = ["cardType"])
    val cardType: String?,
    @SerializedName(value = "TransactionDateTime", alternate = ["transactionDateTime"])
    val transactionDateTime: String?,
    @SerializedName(value = "CardNoMask", alternate = ["cardNoMask"])
    val cardNoMask: String?,
    @SerializedName(value = "ProductId", alternate = ["productId"])
    val productId: String?,
) : FormData()
