/*
 * Publishes a failed credit top-up to the view model's creditTopUpLiveData as Response.Error.
 */
package com.zenrifen.topup.ui.input

import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Failure

internal class ConfirmTopUpFailureHandler(
    private val viewModel: TopUpInputViewModel
) : (Failure) -> Any {
    override fun invoke(failure: Failure): Any {
        val liveData = viewModel.creditTopUpLiveData
        // Assigning value is a LiveData setValue, which must run on the main thread.
        liveData.value = Response.Error(failure)
        return failure
    }
}
