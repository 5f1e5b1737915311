package com.zenrifen.login.ui.security

import com.zenrifen.networks.model.Failure

/**
 * Failure branch of the customer update call; it returns the failure unchanged.
 */
internal class AppSecurityViewModelSecurityCustomerUpdateFailure(
    private val viewModel: AppSecurityViewModel,
) : (Failure) -> Any {
    override fun invoke(failure: Failure): Any {
        androidx.activity.result.a_2.y(failure, viewModel.securityCustomerUpdateResult)
        return failure
    }
}
