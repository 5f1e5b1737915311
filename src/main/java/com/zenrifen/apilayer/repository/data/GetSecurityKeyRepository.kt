/*
 * Fetches the security key in three steps: encrypt the request's encryptData, send the copied
 * request under the getKey form head through requestFormData, then run decryptResponse on the
 * result through map. An InvalidAlgorithmParameterException from either crypto step is turned into
 * Result.Error(Failure.UnKnownError) rather than thrown.
 */
package com.zenrifen.apilayer.repository.data

import com.zenrifen.core.extension.decryptResponse
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.CrashlyticsHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource
import app.model.slider.KtcFormHead
import java.security.InvalidAlgorithmParameterException

class GetSecurityKeyRepository(
    private val getSecurityKeyAPI: GetSecurityKeyAPI,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun getSecurityKey(request: GetSecurityKeyRequest): Result<Failure, GetSecurityKeyResponse> {
        val encryptData: String
        // Encryption runs before the network call, so an encryption failure returns early and no
        // request is sent. A null encryptData still throws NullPointerException, which is not
        // caught.
        try {
            encryptData = encryptUtil.encrypt(request.encryptData!!)
        } catch (e: InvalidAlgorithmParameterException) {
            return Result.Error(Failure.UnKnownError(e))
        }
        val result = requestFormData(
            getSecurityKeyAPI.getSecurityKey(
                BaseRequestHelper.getBaseData(
                    request.copy(encryptData = encryptData),
                    KtcFormHead(GetSecurityKeyAPI.FORM_HEAD_REQ)
                )
            )
        )
        return try {
            result.map {
                // The return value of decryptResponse is ignored, and the response object itself
                // is what map yields.
                encryptUtil.decryptResponse(it)
                it
            }
        } catch (e: InvalidAlgorithmParameterException) {
            // Only the decryption failure is recorded through CrashlyticsHelper as non-fatal. The
            // encryption failure above returns without recording anything.
            CrashlyticsHelper.recordNonFatal(e)
            Result.Error(Failure.UnKnownError(e))
        }
    }

}
