/*
 * Request body naming the group to mark as read, under the key GroupId. The get request takes a
 * list of ids, while this one takes a single id.
 */
package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class AlertReadRequest(@SerializedName("GroupId") val groupId: String) : FormData()
