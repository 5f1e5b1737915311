/*
 * Serves as the result callback for the digital CVV use case. A failure is routed through
 * ManagementHelpers.postFailure and a response goes straight into the view model's
 * digitalGetCvvData as Response.Success.
 */
package com.zenrifen.cardinfo.ui.viewinfo

import com.zenrifen.apilayer.repository.card.DigitalGetCvvResponse
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

class DigitalCvvResultHandler(private val viewModel: ViewCardInfoViewModel) :
    (Result<Failure, DigitalGetCvvResponse>) -> Unit {
    override fun invoke(it: Result<Failure, DigitalGetCvvResponse>) {
        it.result(::handleFailure, ::handleResponseData)
    }

    private fun handleFailure(failure: Failure) {
        ManagementHelpers.postFailure(failure, viewModel.digitalGetCvvData)
    }

    private fun handleResponseData(data: DigitalGetCvvResponse) {
        // Setting LiveData.value requires the main thread, so the use case must deliver results
        // there.
        viewModel.digitalGetCvvData.value = Response.Success(data)
    }
}
