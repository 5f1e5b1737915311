/*
 * Fetches the available transactions in three steps. The request fields are encrypted first. The
 * encrypted request is then wrapped with this endpoint's form head, sent through the Retrofit call
 * and turned into a failure-or-response result. Finally the fields of the response object are
 * decrypted in the map step, before the caller sees them.
 */
package com.zenrifen.apilayer.repository.installment

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.decryptFields
import com.zenrifen.core.extension.encryptFields
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource

class GetAvailableTransactionRepository(
    private val getAvailableTransactionApi: GetAvailableTransactionApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun getAvailableTransaction(
        request: GetAvailableTransactionRequest
    ): Result<Failure, GetAvailableTransactionResponse> {
        // Encrypts the passed request itself, so it has to run before the envelope is built, and
        // the caller's object stays encrypted afterwards.
        encryptUtil.encryptFields(request)
        return getAvailableTransactionApi
            .getAvailableTransaction(BaseRequestHelper.getBaseData(request, FormHead(GetAvailableTransactionApi.FORM_HEAD_REQ)))
            .requestFormData()
            .map {
                // The decryption is applied to the response object, and the same object is
                // returned unchanged in identity.
                encryptUtil.decryptFields(it)
                return@map it
            }
    }
}
