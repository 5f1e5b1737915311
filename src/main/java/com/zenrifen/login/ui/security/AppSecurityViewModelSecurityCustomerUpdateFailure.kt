/*
 * Turns a failed customer update into Response.Error on the view model's update LiveData and
 * returns the failure unchanged.
 */
package com.zenrifen.login.ui.security

import com.zenrifen.networks.model.Failure

internal class AppSecurityViewModelSecurityCustomerUpdateFailure(
    private val viewModel: AppSecurityViewModel,
) : (Failure) -> Any {
    override fun invoke(failure: Failure): Any {
        viewModel.securityCustomerUpdateResult.value = com.zenrifen.networks.model.Response.Error(failure)
        return failure
    }
}
