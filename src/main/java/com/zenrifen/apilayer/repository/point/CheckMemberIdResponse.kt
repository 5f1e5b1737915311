/*
 * Holds the partner's status answer for a membership check made with CheckMemberIdRequest.
 */
package com.zenrifen.apilayer.repository.point

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class CheckMemberIdResponse(
    @SerializedName("Status")
    val status: String?
) : FormData()
