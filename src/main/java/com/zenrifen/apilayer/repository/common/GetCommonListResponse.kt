/*
 * Response whose nullable list field Gson reads from the JSON key "List".
 */
package com.zenrifen.apilayer.repository.common

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class GetCommonListResponse(
    @SerializedName("List")
    val list : Groups?
): FormData()
