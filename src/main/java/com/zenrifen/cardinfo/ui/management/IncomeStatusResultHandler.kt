/*
 * Routes a customer income status result into the view model's incomeStatusResult. A failure goes
 * through handleFailure, and a success value is cast to FormData and passed to handleSuccess.
 */
package com.zenrifen.cardinfo.ui.management

import com.zenrifen.apilayer.repository.customer.CustomerIncomeStatusResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class IncomeStatusResultHandler(
    private val viewModel: CardInfoManagementViewModel,
) : (Result<Failure, CustomerIncomeStatusResponse>) -> Unit {
    override fun invoke(result: Result<Failure, CustomerIncomeStatusResponse>) {
        result.result(
            { it.handleFailure(viewModel.incomeStatusResult); it },
            { viewModel.incomeStatusResult.handleSuccess(it as FormData); it },
        )
    }
}
