/*
 * Receives monthly spending data: a nullable MaxMonth integer and a list of StatementList entries,
 * either of which may be absent.
 */
package com.zenrifen.apilayer.repository.card

import com.google.gson.annotations.SerializedName
import com.zenrifen.networks.model.FormData

data class MonthlySpendingInfoResponse(
    @SerializedName("MaxMonth")
    val maxMonth: Int?,

    @SerializedName("StatementList")
    val statementList: List<StatementList>?
) : FormData()
