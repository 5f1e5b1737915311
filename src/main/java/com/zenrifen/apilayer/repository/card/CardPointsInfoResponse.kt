/*
 * Gson model for a card reply with a masked card number, product id, string flags, rewards and
 * point history; every field is nullable.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Point history entries stay raw JsonObject values, so callers read their keys themselves.
 */
data class CardPointsInfoResponse(
    @SerializedName("CardNoMask")
    val cardNoMask: String?,
    @SerializedName("FunctionInfo")
    val functionInfo: List<String>?,
    @SerializedName("PointHistoryList")
    val pointHistoryList: List<JsonObject>?,
    @SerializedName("ProductId")
    val productId: String?,
    @SerializedName("RewardsList")
    val rewardsList: List<Rewards>?
) : FormData()
