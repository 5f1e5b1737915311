/*
 * Form payload for device-ID registration; Gson writes its two fields under the JSON keys
 * NotifyToken and NotifyProvider.
 */
package com.zenrifen.apilayer.repository.custreg

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

class RegisterDeviceIdRequest(
    @SerializedName("NotifyToken")
    val notifyToken: String,
    @SerializedName("NotifyProvider")
    val notifyProvider: String) : FormData()
