/*
 * Asks the card-activation flow to resend an OTP. The request is encrypted, wrapped with this
 * endpoint's form head, and posted through CardActiveResendOtpApi. The resulting Call becomes a
 * Result via requestFormData, and map passes the response through decryptResponse.
 */
package com.zenrifen.apilayer.repository.cardactive

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.decryptResponse
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource

class CardActiveResendOtpRepository(
    private val resendOtpApi: CardActiveResendOtpApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun cardActiveResendOtp(request: CardActiveResendOtpRequest): Result<Failure, CardActiveResendOtpResponse> =
        requestFormData(
            resendOtpApi.cardActiveResendOtp(
                request.run {
                    // The return value is unused. Running this before wrapping lets the body carry
                    // its effect on the request.
                    encryptUtil.encryptRequest(this)
                    BaseRequestHelper.getBaseData(this, FormHead(CardActiveResendOtpApi.FORM_HEAD_REQ))
                }
            )
        )
            .map {
                // map hands this lambda the response value, not a Failure, and the lambda returns
                // that same object afterwards.
                encryptUtil.decryptResponse(it)
                it
            }
}
