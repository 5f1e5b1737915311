package com.zenrifen.apilayer.repository.point

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class MAAIPointResponse(
    @SerializedName("Response")
    val response: MaaiMember?
) : FormData()

/**
 * memberId is empty when the customer has no partner membership.
 */
data class MaaiMember(
    @SerializedName("MemberId")
    val memberId: String?
)
