/*
 * Gson model of a statement summary; dueDate is filled from the JSON key "DueData".
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName

data class StatementList(
    @SerializedName("BillAmount") val billAmount: String?,
    @SerializedName("DueData") val dueDate: String?,
    @SerializedName("LastCycle") val lastCycle: String?
)
