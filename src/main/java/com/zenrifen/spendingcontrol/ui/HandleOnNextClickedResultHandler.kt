/*
 * Dispatches an income upload Result through Result.result to the failure or success handler. Each
 * handler is given the same view model and the request that started the upload, so either one can
 * report that request's file id.
 */
package com.zenrifen.spendingcontrol.ui

import com.zenrifen.apilayer.repository.customer.IncomeMultipartRequest
import com.zenrifen.apilayer.repository.customer.IncomeUploadFileResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class HandleOnNextClickedResultHandler(
    private val viewModel: IncomeUploadViewModel,
    private val request: IncomeMultipartRequest
) : (Result<Failure, IncomeUploadFileResponse>) -> Unit {

    override fun invoke(res: Result<Failure, IncomeUploadFileResponse>) {
        res.result(
            HandleOnNextClickedFailureHandler(viewModel, request),
            HandleOnNextClickedSuccessHandler(viewModel, request)
        )
    }
}
