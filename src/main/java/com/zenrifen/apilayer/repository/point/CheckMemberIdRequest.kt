package com.zenrifen.apilayer.repository.point

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * memberNo is the partner membership number, memberKey the partner's key for it.
 */
data class CheckMemberIdRequest(
    @SerializedName("MemberNo")
    val memberNo: String,
    @SerializedName("MemberKey")
    val memberKey: String
) : FormData()
