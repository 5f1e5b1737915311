/*
 * Sends a card's spending settings: the card number marked @Encrypt, the RefAuthToken, and the
 * groups serialised as a JSON array under Group.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.core.extension.ApiRequest
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

@ApiRequest
data class DigitalSpendingSettingRequest(
    @Encrypt
    @SerializedName(value = "CardNumber")
    val cardNumber: String,
    @SerializedName(value = "RefAuthToken")
    val refAuthToken: String,
    @SerializedName("Group")
    val groups: List<DigitalSpendingSettingGroup>,
) : FormData()
