/*
 * Publishes a failed security update as Response.Error on the view model's LiveData and returns
 * the same failure unchanged.
 */
package com.zenrifen.onboard.ui.email

import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Failure

internal class SecurityCustomerUpdateFailureHandler(
    private val viewModel: AppSecurityViewModel
) : Function1<Failure, Failure> {
    override fun invoke(failure: Failure): Failure {
        viewModel.securityUpdateResult.value = Response.Error(failure)
        return failure
    }
}
