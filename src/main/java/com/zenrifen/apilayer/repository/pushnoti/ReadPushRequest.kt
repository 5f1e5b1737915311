/*
 * Form body listing notification ids for readPush, which Gson serializes as
 * CustomerNotificationId.
 */
package com.zenrifen.apilayer.repository.pushnoti

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

class ReadPushRequest(
    @SerializedName("CustomerNotificationId")
    val customerNotificationId: List<String>
) : FormData()
