/*
 * Routes the outcome of the message-type request: result gets the failure handler first and the
 * success handler second, and both publish to the view model's messageTypeLiveData.
 */
package com.zenrifen.setting.ui.contact.email

import com.zenrifen.apilayer.repository.custservice.MessageTypeResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class EmailContactMessageTypeResultHandler(
    private val viewModel: EmailContactViewModel
) : (Result<Failure, MessageTypeResponse?>) -> Unit {

    override fun invoke(it: Result<Failure, MessageTypeResponse?>) {
        it.result(
            EmailContactMessageTypeFailureHandler(viewModel),
            EmailContactMessageTypeSuccessHandler(viewModel)
        )
    }
}
