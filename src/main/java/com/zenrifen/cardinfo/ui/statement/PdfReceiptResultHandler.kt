/*
 * Feeds the outcome of a PDF receipt request into the view model's pdfReceiptResult: failures go
 * to ManagementHelpers.postFailure with that LiveData, and a success is wrapped in
 * Response.Success and set.
 */
package com.zenrifen.cardinfo.ui.statement

import com.zenrifen.apilayer.repository.receipt.GetPdfReceiptResponse
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

internal class PdfReceiptResultHandler(private val statementVM: StatementViewModel) : (Result<Failure, GetPdfReceiptResponse>) -> Unit {
    override fun invoke(result: Result<Failure, GetPdfReceiptResponse>) {
        val liveData = statementVM.pdfReceiptResult
        result.result({
            ManagementHelpers.postFailure(it, liveData)
            it
        }, {
            liveData.value = Response.Success(it)
            it
        })
    }
}
