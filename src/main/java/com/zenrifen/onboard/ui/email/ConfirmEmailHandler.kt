/*
 * Routes the outcome of the confirm-email use case into the view model's confirmEmailResult: a
 * failure goes to ManagementHelpers.postFailure with that LiveData, a success is posted as
 * Response.Success, and each branch hands its value back to result.
 */
package com.zenrifen.onboard.ui.email

import com.zenrifen.apilayer.repository.custreg.ConfirmEmailResponse
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

class ConfirmEmailHandler(private val model: EmailViewModel) : Function1<Result<Failure, ConfirmEmailResponse>, Unit> {
    override fun invoke(result: Result<Failure, ConfirmEmailResponse>) {
        val confirmEmailResult = model.confirmEmailResult
        result.result({
            ManagementHelpers.postFailure(it, confirmEmailResult)
            it
        }, {
            confirmEmailResult.value = Response.Success(it)
            it as FormData
        })
    }
}
