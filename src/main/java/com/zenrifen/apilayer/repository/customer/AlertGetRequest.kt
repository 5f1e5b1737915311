/*
 * Request body listing the group ids to fetch alerts for, sent under the key GroupId.
 */
package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class AlertGetRequest(@SerializedName("GroupId") val groupIds: List<String>) : FormData()
