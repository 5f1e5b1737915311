package com.zenrifen.setting.ui.contact.email

import com.zenrifen.apilayer.repository.custops.GetEmailNotiResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class EmailContactEmailResultHandler(
    private val viewModel: EmailContactViewModel
) : (Result<Failure, GetEmailNotiResponse?>) -> Unit {

    /**
     * Failure handler goes first, matching result's onFailure slot; both write to the same viewModel.
     */
    override fun invoke(res: Result<Failure, GetEmailNotiResponse?>) {
        res.result(
            EmailContactEmailFailureHandler(viewModel),
            EmailContactEmailSuccessHandler(viewModel)
        )
    }
}
