/*
 * Request body whose listGroup strings Gson writes under the JSON key "List".
 */
package com.zenrifen.apilayer.repository.common

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class GetCommonListRequest(
    @SerializedName("List")
    val listGroup : List<String>,
): FormData()
