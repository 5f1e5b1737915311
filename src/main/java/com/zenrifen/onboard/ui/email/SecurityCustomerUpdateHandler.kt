/*
 * Connects the update use case's callback to the view model: each result goes to Result.result
 * with new failure and success handlers, both bound to the same view model whose LiveData they
 * write.
 */
package com.zenrifen.onboard.ui.email

import com.zenrifen.apilayer.repository.security.SecurityCustomerUpdateResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

// Routes a security customer update result to the failure or success handler.
internal class SecurityCustomerUpdateHandler(
    private val viewModel: AppSecurityViewModel
) : Function1<Result<Failure, SecurityCustomerUpdateResponse?>, Unit> {
    override fun invoke(it: Result<Failure, SecurityCustomerUpdateResponse?>) {
        it.result(
            SecurityCustomerUpdateFailureHandler(viewModel),
            SecurityCustomerUpdateSuccessHandler(viewModel)
        )
    }
}
