/*
 * Passes a new card registration failure to newCardLiveData through the error extension and
 * returns the same failure unchanged.
 */
package com.zenrifen.ktcservices.ui.applyCard

import com.zenrifen.networks.model.Failure
import com.zenrifen.onboard.ui.terms.error

internal class RegisterCreditCardNewFailureHandler(private val viewModel: ApplyCardViewModel) :
    (Failure) -> Failure {
    override fun invoke(failure: Failure) = failure.also {
        viewModel.newCardLiveData.error(failure)
    }
}
