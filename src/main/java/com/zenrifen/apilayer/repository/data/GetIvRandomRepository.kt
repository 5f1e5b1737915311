/*
 * Fetches the IV value. The request is sent unencrypted under the getIvRandom form head, and the
 * result from requestFormData is passed through map, which runs EncryptionHelper.decryptResponse
 * on the response before returning it.
 */
package com.zenrifen.apilayer.repository.data

import com.zenrifen.core.extension.decryptResponse
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource
import app.model.slider.KtcFormHead
import java.security.InvalidAlgorithmParameterException

class GetIvRandomRepository(
    private val getIvRandomApi: GetIvRandomApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun getIvRandom(request: GetIvRandomRequest): Result<Failure, GetIvRandomResponse> {
        val result = requestFormData(
            getIvRandomApi.getIvRandom(
                BaseRequestHelper.getBaseData(request, KtcFormHead(GetIvRandomApi.FORM_HEAD_REQ))
            )
        )
        // Only an InvalidAlgorithmParameterException raised during decryption becomes
        // Result.Error(Failure.UnKnownError). Any other exception propagates to the caller.
        return try {
            result.map {
                // The value returned by decryptResponse is discarded, and map yields the same
                // response object it received.
                encryptUtil.decryptResponse(it)
                it
            }
        } catch (e: InvalidAlgorithmParameterException) {
            Result.Error(Failure.UnKnownError(e))
        }
    }
}
