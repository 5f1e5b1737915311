/*
 * Posts a non-null reset response as Response.Success on resetSpendingControlLiveData and then
 * returns the response cast to FormData. A null response posts nothing.
 */
package com.zenrifen.spendingcontrol.ui

import com.zenrifen.apilayer.repository.card.ResetSpendingControlResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class ResetSpendingControlSuccessHandler(
    private val viewModel: SpendingControlViewModel
) : (ResetSpendingControlResponse?) -> Any {

    override fun invoke(response: ResetSpendingControlResponse?): Any {
        response?.let {
            viewModel.resetSpendingControlLiveData.value = Response.Success(it)
        }
        return response as FormData
    }
}
