/*
 * Gson maps these five request fields to the capitalised keys named in their SerializedName
 * annotations.
 */
package com.zenrifen.apilayer.repository.googlepay

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Every field is a non-null String, so a caller must supply all five values.
 */
data class GetGooglePayOpcRequest(
    @field:SerializedName("CardNumber")
    val cardNumber: String,
    @field:SerializedName("TokenSource")
    val tokenSource: String,
    @field:SerializedName("ClientWalletAccountID")
    val clientWalletAccountID: String,
    @field:SerializedName("ClientDeviceID")
    val clientDeviceID: String,
    @field:SerializedName("RefPinToken")
    val refPinToken: String
) : FormData()
