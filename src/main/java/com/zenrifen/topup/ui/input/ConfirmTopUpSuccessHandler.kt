/*
 * Publishes a successful credit top-up response to creditTopUpLiveData as Response.Success, then
 * returns the response.
 */
package com.zenrifen.topup.ui.input

import com.zenrifen.apilayer.repository.topup.CreditTopUpResponse
import com.zenrifen.networks.model.Response

internal class ConfirmTopUpSuccessHandler(
    private val viewModel: TopUpInputViewModel
) : (CreditTopUpResponse) -> Any {
    override fun invoke(response: CreditTopUpResponse): Any {
        val liveData = viewModel.creditTopUpLiveData
        liveData.value = Response.Success(response)
        return response
    }
}
