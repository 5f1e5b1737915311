package com.zenrifen.cardinfo.ui.statement

import com.zenrifen.apilayer.repository.card.MonthlySpendingInfoResponse
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

/**
 * Routes a monthly spending result into monthlySpendingInfoResult. Failures go through
 * postFailure, and a success is set as a Response.Success.
 */
internal class MonthlySpendingResultHandler(private val statementVM: StatementViewModel) : (Result<Failure, MonthlySpendingInfoResponse>) -> Unit {
    override fun invoke(result: Result<Failure, MonthlySpendingInfoResponse>) {
        val liveData = statementVM.monthlySpendingInfoResult
        result.result({
            ManagementHelpers.postFailure(it, liveData)
            it
        }, {
            liveData.value = Response.Success(it)
            it
        })
    }
}
