/*
 * Routes the Result of the email-notification lookup: failures go to CheckUserEmailFailureHandler
 * and successes to CheckUserEmailSuccessHandler, and each of them posts to
 * viewModel.emailNotiResponse.
 */
package com.zenrifen.dashboard.ui.atmpin

import com.zenrifen.apilayer.repository.custops.GetEmailNotiResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result

@Suppress("FunctionName")
internal class CheckUserEmailResultHandler(val viewModel: EmailNotiViewModel)
    : (Result<Failure, GetEmailNotiResponse>) -> Unit {
    override fun invoke(res: Result<Failure, GetEmailNotiResponse>) {
        res.result (
                CheckUserEmailFailureHandler(viewModel),
                CheckUserEmailSuccessHandler(viewModel)
        )
    }
}
