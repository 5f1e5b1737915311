package com.zenrifen.topup.ui.input

import androidx.activity.result.a_2
import com.zenrifen.networks.model.Failure

internal class ConfirmTopUpFailureHandler(
    private val viewModel: TopUpInputViewModel
) : (Failure) -> Any {
    override fun invoke(failure: Failure): Any {
        val liveData = viewModel.creditTopUpLiveData
        a_2.y(failure, liveData)
        // The failure is returned unchanged, mirroring the success handler.
        return failure
    }
}
