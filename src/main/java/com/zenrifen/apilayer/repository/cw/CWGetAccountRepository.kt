/*
 * Fetches accounts and decrypts the reply. The request goes out without encryption under
 * CWGetAccountApi's form head, and the response side of the result from requestFormData is mapped
 * through decryptResponse.
 */
package com.zenrifen.apilayer.repository.cw

import app.model.slider.KtcFormHead
import com.zenrifen.core.extension.decryptResponse
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource

class CWGetAccountRepository(private val cWGetAccountApi : CWGetAccountApi, private val encryptUtil: EncryptionHelper) : NetworkDataSource() {

    fun getAccounts(request: CWGetAccountRequest): Result<Failure, CWGetAccountResponse> {

        return requestFormData(cWGetAccountApi.getAccounts(BaseRequestHelper.getBaseData(request, KtcFormHead(CWGetAccountApi.FORM_HEAD_REQ)))).map {
            // The value decryptResponse returns is discarded and the same object is returned, so
            // only in-place changes made by decryptResponse reach the caller.
            encryptUtil.decryptResponse(it)
            return@map it
        }
    }
}
