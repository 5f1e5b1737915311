package com.zenrifen.onboard.ui.email

import androidx.activity.result.a_2
import com.zenrifen.apilayer.repository.custreg.ConfirmEmailResponse
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Result

/**
 * Callback that routes a confirm-email result into the model's confirmEmailResult, with failures
 * going through postFailure.
 */
class ConfirmEmailHandler(private val model: EmailViewModel) : Function1<Result<Failure, ConfirmEmailResponse>, Unit> {
    override fun invoke(result: Result<Failure, ConfirmEmailResponse>) {
        val w = model.confirmEmailResult
        result.result({
            ManagementHelpers.postFailure(it, w)
            it
        }, {
            a_2.C(it, w, it, "null cannot be cast to non-null type com.zenrifen.networks.model.FormData")
            it as FormData
        })
    }
}
