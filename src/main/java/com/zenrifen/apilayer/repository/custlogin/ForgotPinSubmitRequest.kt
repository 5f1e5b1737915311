/*
 * Submits a new PIN together with a citizen id and auth token; only pin carries the Encrypt marker
 * from the networks model.
 */
package com.zenrifen.apilayer.repository.custlogin

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.Encrypt
import com.zenrifen.networks.model.FormData

data class ForgotPinSubmitRequest(
    @SerializedName("Pin")
    @Encrypt
    val pin: String,
    @SerializedName("CitizenId")
    val citizenId: String,
    @SerializedName("AuthToken")
    val authToken: String
) : FormData()
