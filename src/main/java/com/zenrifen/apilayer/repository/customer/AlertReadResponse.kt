/*
 * Response body carrying only a nullable status string from the read call.
 */
package com.zenrifen.apilayer.repository.customer

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class AlertReadResponse(@SerializedName("Status") val status: String?) : FormData()
