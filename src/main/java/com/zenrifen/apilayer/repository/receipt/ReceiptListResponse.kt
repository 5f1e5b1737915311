/*
 * Holds one page of receipt list results: paging counters arrive as nullable strings, not numbers,
 * and records holds that page's receipts or null.
 */
package com.zenrifen.apilayer.repository.receipt

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

/**
 * Each alternate name lets Gson also read the capitalized key, such as StartRow, when
 * deserializing; serializing writes the lowercase name.
 */
data class ReceiptListResponse(
    @SerializedName(value = "startRow", alternate = ["StartRow"])
    val startRow: String?,
    @SerializedName(value = "endRow", alternate = ["EndRow"])
    val endRow: String?,
    @SerializedName(value = "pageNumber", alternate = ["PageNumber"])
    val pageNumber: String?,
    @SerializedName(value = "numPages", alternate = ["NumPages"])
    val numPages: String?,
    @SerializedName(value = "totalRows", alternate = ["TotalRows"])
    val totalRows: String?,
    @SerializedName(value = "totalDocsProcessed", alternate = ["TotalDocsProcessed"])
    val totalDocsProcessed: String?,
    @SerializedName(value = "records", alternate = ["Records"])
    val records: List<Record>?
): FormData()
