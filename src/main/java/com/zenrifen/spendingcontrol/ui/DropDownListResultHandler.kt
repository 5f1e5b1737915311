/*
 * Routes a common-list result into the view model's commonListResponse. Failures go through
 * ManagementHelpers.postFailure and successes through handleSuccess, both acting on that same
 * holder.
 */
package com.zenrifen.spendingcontrol.ui

import com.zenrifen.apilayer.repository.common.GetCommonListResponse
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.cardinfo.ui.management.handleSuccess
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class DropDownListResultHandler(private val viewModel: FillUpdateIncomeViewModel) :
    (Result<Failure, GetCommonListResponse>) -> Unit {

    override fun invoke(result: Result<Failure, GetCommonListResponse>) {
        val resultData = viewModel.commonListResponse
        result.result({ failure ->
            ManagementHelpers.postFailure(failure, resultData)
            failure
        }, { responseSuccess ->
            resultData.handleSuccess(responseSuccess as FormData)
            responseSuccess as FormData
        })
    }
}
