package com.zenrifen.onboard.ui.email

import androidx.activity.result.a_2
import com.zenrifen.networks.model.Failure

internal class SecurityCustomerUpdateFailureHandler(
    private val viewModel: AppSecurityViewModel
) : Function1<Failure, Failure> {
    /**
     * Returns the same failure it received, so the result chain still carries it.
     */
    override fun invoke(failure: Failure): Failure {
        a_2.y(failure, viewModel.securityUpdateResult)
        return failure
    }
}
