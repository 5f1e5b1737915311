/*
 * Gson model for a card reply: masked card number, groups, header and body condition strings, a
 * status string and a toggle flag.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * toggleShow is a nullable Boolean, so callers must handle null apart from false.
 */
data class CardSpendingInfoResponse(
    @SerializedName("BodyCondition")
    val bodyCondition: String?,
    @SerializedName("CardNoMask")
    val cardNoMask: String?,
    @SerializedName("Groups")
    val groups: List<Group>?,
    @SerializedName("HeaderCondition")
    val headerCondition: String?,
    @SerializedName("Status")
    val status: String?,
    @SerializedName("ToggleShow")
    val toggleShow: Boolean?
) : FormData()
