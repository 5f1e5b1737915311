package com.zenrifen.apilayer.repository.cw

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.Decrypt
import com.zenrifen.networks.model.FormData

/**
 * The saved accounts sit under Result; their account numbers arrive encrypted.
 */
data class CWGetAccountResponse(
    @Decrypt
    @SerializedName("Result")
    val result: ResultListItemModel?
) : FormData()
