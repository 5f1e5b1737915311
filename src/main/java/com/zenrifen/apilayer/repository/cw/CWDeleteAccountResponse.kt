/*
 * Reply to deleting a saved account; only Status is read, null when absent.
 */
package com.zenrifen.apilayer.repository.cw

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class CWDeleteAccountResponse(
    @SerializedName("Status")
    val status: String?
) : FormData()
