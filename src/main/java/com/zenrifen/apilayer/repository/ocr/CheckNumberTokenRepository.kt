/*
 * Fetches the operator sign-in pairs. The request is not passed through encryptRequest; it goes
 * out in a FormHead(FORM_HEAD_REQ) envelope, and the answer is passed through decryptResponse
 * inside map before it is returned.
 */
package com.zenrifen.apilayer.repository.ocr

import com.zenrifen.core.extension.decryptResponse
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.BaseResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource

class CheckNumberTokenRepository(
    private val checkNumberTokenApi: CheckNumberTokenApi,
    private val encryptionHelper: EncryptionHelper,
) : NetworkDataSource() {

    /**
     * Decrypts the @Decrypt fields of the answer in place.
     */
    fun checkNumberToken(request: CheckNumberTokenRequest): Result<Failure, CheckNumberTokenResponse> {
        // The type arguments are spelled out so that map sees CheckNumberTokenResponse as the
        // success type.
        return requestFormData<BaseResponse<CheckNumberTokenResponse>, CheckNumberTokenResponse>(
            checkNumberTokenApi.checkNumberToken(
                BaseRequestHelper.getBaseData(request, FormHead(CheckNumberTokenApi.FORM_HEAD_REQ))
            )
        ).map {
            encryptionHelper.decryptResponse(it)
            // decryptResponse changes the object itself, so the same instance is returned.
            it
        }
    }
}
