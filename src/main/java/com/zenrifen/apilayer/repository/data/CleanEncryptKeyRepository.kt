/*
 * Sends a clean-key request by encrypting the request's encryptData with EncryptionHelper,
 * wrapping the copied request with the cleanKey form head through BaseRequestHelper.getBaseData,
 * and running the call through requestFormData from NetworkDataSource.
 */
package com.zenrifen.apilayer.repository.data

import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import app.model.slider.KtcFormHead

class CleanEncryptKeyRepository(
    private val cleanEncryptKeyApi: CleanEncryptKeyApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    /**
     * encryptData must be non-null: a null value throws NullPointerException before any call is
     * built. Exceptions from encrypt are not caught here and reach the caller.
     */
    fun cleanEncryptKey(request: CleanEncryptKeyRequest): Result<Failure, CleanEncryptKeyResponse> {
        return requestFormData(
            cleanEncryptKeyApi.cleanEncryptKey(
                BaseRequestHelper.getBaseData(
                    request.copy(encryptData = encryptUtil.encrypt(request.encryptData!!)),
                    KtcFormHead(CleanEncryptKeyApi.FORM_HEAD_REQ)
                )
            )
        )
    }

}
