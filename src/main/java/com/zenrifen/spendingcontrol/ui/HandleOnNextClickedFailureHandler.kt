/*
 * Handles a failed income upload by posting Response.Fail to uploadResponse first and then writing
 * the request's file id to uploadStatus, so both fields are updated in that order.
 */
package com.zenrifen.spendingcontrol.ui

import com.zenrifen.apilayer.repository.customer.IncomeMultipartRequest
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response

internal class HandleOnNextClickedFailureHandler(
    private val viewModel: IncomeUploadViewModel,
    private val request: IncomeMultipartRequest
) : (Failure) -> Failure {

    override fun invoke(failure: Failure): Failure {
        viewModel.uploadResponse.value = Response.Fail(failure)
        viewModel.uploadStatus.value = request.request.fileId
        return failure
    }
}
