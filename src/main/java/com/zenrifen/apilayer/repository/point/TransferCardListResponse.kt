package com.zenrifen.apilayer.repository.point

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.Decrypt
import com.zenrifen.networks.model.FormData

/**
 * rewardPoint is the balance of the sending card; cardLists the cards that can receive points.
 */
data class TransferCardListResponse(
    @SerializedName("RewardPoint")
    val rewardPoint: String?,
    @Decrypt
    @SerializedName("CardLists")
    val cardLists: List<TransferCardItem>?
) : FormData()

/**
 * groupKey "1" and "3" are cards of the same kind as the sender, "2" the other kind.
 */
data class TransferCardItem(
    @SerializedName("GroupKey")
    val groupKey: String?,
    @Decrypt
    @SerializedName("CardNo")
    val cardNo: String?,
    @SerializedName("CardNoDisplay")
    val cardNoDisplay: String?,
    @SerializedName("CardNoMask")
    val cardNoMask: String?,
    @SerializedName("ProductId")
    val productId: String?,
    @SerializedName("HolderName")
    val holderName: String?,
    @SerializedName("CardName")
    val cardName: String?,
    @SerializedName("PointOutstanding")
    val pointOutstanding: String?,
    @SerializedName("PointCurrency")
    val pointCurrency: String?
)
