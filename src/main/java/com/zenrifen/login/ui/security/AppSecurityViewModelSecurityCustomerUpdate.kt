/*
 * Adapts a security customer-update result into a callback for the use case. Each call builds a
 * failure handler and a success handler bound to the same view model and passes both to
 * result.result, which applies one of them.
 */
package com.zenrifen.login.ui.security

import com.zenrifen.apilayer.repository.security.SecurityCustomerUpdateResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

internal class AppSecurityViewModelSecurityCustomerUpdate(
    private val viewModel: AppSecurityViewModel,
) : (Result<Failure, SecurityCustomerUpdateResponse?>) -> Unit {
    override fun invoke(result: Result<Failure, SecurityCustomerUpdateResponse?>) {
        result.result(
            AppSecurityViewModelSecurityCustomerUpdateFailure(viewModel),
            AppSecurityViewModelSecurityCustomerUpdateSuccess(viewModel),
        )
    }
}
