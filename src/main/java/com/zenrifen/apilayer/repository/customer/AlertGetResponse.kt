/*
 * Response body whose Alerts list is nullable, so callers must handle a missing list.
 */
package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class AlertGetResponse(@SerializedName("Alerts") val alerts: List<Alert>?) : FormData()
