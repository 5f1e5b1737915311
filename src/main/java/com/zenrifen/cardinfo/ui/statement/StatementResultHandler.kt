/*
 * Passes a statement request result into statementResult: a failure is handed to
 * ManagementHelpers.postFailure with that LiveData, while a success becomes Response.Success
 * assigned as its value.
 */
package com.zenrifen.cardinfo.ui.statement

import com.zenrifen.apilayer.repository.card.GetStatementResponse
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

internal class StatementResultHandler(private val statementVM: StatementViewModel) : (Result<Failure, GetStatementResponse>) -> Unit {
    override fun invoke(result: Result<Failure, GetStatementResponse>) {
        val liveData = statementVM.statementResult
        result.result({
            ManagementHelpers.postFailure(it, liveData)
            it
        }, {
            liveData.value = Response.Success(it)
            it
        })
    }
}
