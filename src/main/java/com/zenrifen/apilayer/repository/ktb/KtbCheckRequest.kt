package com.zenrifen.apilayer.repository.ktb

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * hasCardNo tells whether the bill is paid for a card whose number is known.
 */
data class KtbCheckRequest(
    @SerializedName("HasCardNo")
    val hasCardNo: Boolean
) : FormData()
