/*
 * Holds the Description and OPC values Gson reads from a reply; both are nullable, so either key
 * may be absent.
 */
package com.zenrifen.apilayer.repository.googlepay

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class GetGooglePayOpcResponse(
    @field:SerializedName("Description")
    val description: String?,
    @field:SerializedName("OPC")
    val opc: String?
) : FormData()
