/*
 * Calls the card-activation lock-OTP endpoint and returns a Result. The request is encrypted and
 * then wrapped with its form head before posting. requestFormData resolves the Call into a Result,
 * and map then runs decryptResponse on the typed response before handing it back.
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

class CardActiveLockOtpRepository(
    private val lockOtpApi: CardActiveLockOtpApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun cardActiveLockOtp(request: CardActiveLockOtpRequest): Result<Failure, CardActiveLockOtpResponse> =
        requestFormData(
            lockOtpApi.cardActiveLockOtp(
                request.run {
                    // Must come before getBaseData so the wrapped body reflects this call's effect
                    // on the request.
                    encryptUtil.encryptRequest(this)
                    BaseRequestHelper.getBaseData(this, FormHead(CardActiveLockOtpApi.FORM_HEAD_REQ))
                }
            )
        )
            .map {
                // The lambda returns the same response object, so decryptResponse has to work in
                // place to affect what callers get.
                encryptUtil.decryptResponse(it)
                it
            }
}
