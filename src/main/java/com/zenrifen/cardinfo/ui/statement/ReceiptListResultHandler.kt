/*
 * Routes a receipt list result into receiptListResult, passing failures to
 * ManagementHelpers.postFailure and setting a success directly as Response.Success on the same
 * LiveData.
 */
package com.zenrifen.cardinfo.ui.statement

import com.zenrifen.apilayer.repository.receipt.ReceiptListResponse
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

internal class ReceiptListResultHandler(private val statementVM: StatementViewModel) : (Result<Failure, ReceiptListResponse>) -> Unit {
    override fun invoke(result: Result<Failure, ReceiptListResponse>) {
        val liveData = statementVM.receiptListResult
        result.result({
            ManagementHelpers.postFailure(it, liveData)
            it
        }, {
            liveData.value = Response.Success(it)
            it
        })
    }
}
