/*
 * Reply carrying the receipt PDF as a fileContent string that may be null.
 */
package com.zenrifen.apilayer.repository.receipt

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class GetPdfReceiptResponse(
    @SerializedName("fileContent")
    val fileContent: String?
): FormData()
