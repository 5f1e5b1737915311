/*
 * Posts a non-null card activation resend OTP response to cardActiveResendOtpResult as
 * Response.Success. A null response posts nothing, and Unit is returned in place of the FormData.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.apilayer.repository.cardactive.CardActiveResendOtpResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class CardActiveResendOtpSuccessHandler(private val viewModel: CardActiveViewModel) :
    (CardActiveResendOtpResponse?) -> Any {
    override fun invoke(response: CardActiveResendOtpResponse?): Any {
        response?.run {
            viewModel.cardActiveResendOtpResult.value = Response.Success(this)
        }
        return (response as FormData?) ?: Unit
    }
}
