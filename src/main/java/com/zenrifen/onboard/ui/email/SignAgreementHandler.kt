package com.zenrifen.onboard.ui.email

import androidx.activity.result.a_2
import com.zenrifen.apilayer.repository.custlogin.SignAgreementResponse
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Result

/**
 * Callback that routes a sign-agreement result into the model's signAgreementResult, with failures
 * going through postFailure.
 */
class SignAgreementHandler(private val model: EmailViewModel) : Function1<Result<Failure, SignAgreementResponse>, Unit> {
    override fun invoke(result: Result<Failure, SignAgreementResponse>) {
        val w = model.signAgreementResult
        result.result({
            ManagementHelpers.postFailure(it, w)
            it
        }, {
            a_2.C(it, w, it, "null cannot be cast to non-null type com.zenrifen.networks.model.FormData")
            it as FormData
        })
    }
}
