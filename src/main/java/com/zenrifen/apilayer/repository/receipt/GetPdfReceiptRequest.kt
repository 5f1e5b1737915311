/*
 * Names the receipt document, by its dID, whose PDF is requested.
 */
package com.zenrifen.apilayer.repository.receipt

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class GetPdfReceiptRequest(
    @SerializedName("dID")
    val dID: String
): FormData()
