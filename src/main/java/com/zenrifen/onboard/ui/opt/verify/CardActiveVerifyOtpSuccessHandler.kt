/*
 * Posts a non-null card activation verify OTP response to cardActiveVerifyOtpResult as
 * Response.Success. A null response posts nothing, and Unit is returned in place of the FormData.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.apilayer.repository.cardactive.CardActiveVerifyOtpResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class CardActiveVerifyOtpSuccessHandler(private val viewModel: CardActiveViewModel) :
    (CardActiveVerifyOtpResponse?) -> Any {
    override fun invoke(response: CardActiveVerifyOtpResponse?): Any {
        response?.run {
            viewModel.cardActiveVerifyOtpResult.value = Response.Success(this)
        }
        return (response as FormData?) ?: Unit
    }
}
