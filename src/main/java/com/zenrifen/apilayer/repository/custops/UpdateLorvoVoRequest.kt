/*
 * Request body for updateLorvoVo; Gson writes its three String fields under the capitalised keys
 * named in @SerializedName.
 */
package com.zenrifen.apilayer.repository.custops

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

class UpdateLorvoVoRequest(
    @SerializedName("Enable") val enable: String,
    @SerializedName("EmailStatementFlag") val emailStatementFlag: String,
    @SerializedName("HasPrimary") val hasPrimary: String,
) : FormData()
