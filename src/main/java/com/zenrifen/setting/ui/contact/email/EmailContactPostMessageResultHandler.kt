package com.zenrifen.setting.ui.contact.email

import com.zenrifen.apilayer.repository.custservice.PostMessageResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class EmailContactPostMessageResultHandler(
    private val viewModel: EmailContactViewModel
) : (Result<Failure, PostMessageResponse?>) -> Unit {

    /**
     * Invoked from the submit listener's callback; the failure handler is passed first, matching
     * result's onFailure slot.
     */
    override fun invoke(it: Result<Failure, PostMessageResponse?>) {
        it.result(
            EmailContactPostMessageFailureHandler(viewModel),
            EmailContactPostMessageSuccessHandler(viewModel)
        )
    }
}
