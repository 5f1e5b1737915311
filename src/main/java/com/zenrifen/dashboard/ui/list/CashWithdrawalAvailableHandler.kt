/*
 * Feeds a cash-withdrawal availability result into the view model's cashWithdrawalAvailableResult
 * LiveData: a failure becomes Response.Error and a non-null response becomes Response.Success.
 */
package com.zenrifen.dashboard.ui.list

import com.zenrifen.apilayer.repository.cw.GetCWAvailableResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

class CashWithdrawalAvailableHandler(
    private val viewModel: CardListInfoViewModel
) : (Result<Failure, GetCWAvailableResponse>) -> Unit {

    override fun invoke(res: Result<Failure, GetCWAvailableResponse>) {
        res.result(
            { failure ->
                viewModel.cashWithdrawalAvailableResult.value = Response.Error(failure)
                failure
            },
            { response ->
                if (response != null) {
                    // A null success is not posted, so observers keep whatever value the LiveData
                    // last held.
                    viewModel.cashWithdrawalAvailableResult.value = Response.Success(response)
                }
                // A null response is returned as Unit, so this branch yields a value in either
                // case.
                response as FormData? ?: Unit
            }
        )
    }
}
