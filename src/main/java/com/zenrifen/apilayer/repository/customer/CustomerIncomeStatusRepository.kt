/*
 * Queries a customer's income status. It first encrypts the request's fields, then wraps the
 * request with a FormHead carrying the income topic id. The request goes through
 * CustomerIncomeStatusApi via requestFormData, and the response's fields are decrypted inside map.
 * Both steps use the same injected EncryptionHelper.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.FormHead
import com.zenrifen.core.extension.decryptFields
import com.zenrifen.core.extension.encryptFields
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource

class CustomerIncomeStatusRepository(
    private val customerIncomeStatusApi: CustomerIncomeStatusApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun customerIncomeStatus(req: CustomerIncomeStatusRequest):Result<Failure, CustomerIncomeStatusResponse> {
        // This runs before the request is wrapped, so the body built below comes from req after
        // encryptFields has acted on it. Because req is the caller's own object, the caller also
        // sees whatever encryptFields does to it.
        encryptFields(encryptUtil, req)
        return requestFormData(
            customerIncomeStatusApi.getCustomerIncomeStatus(
                BaseRequestHelper.getBaseData(
                    req,
                    FormHead(CustomerIncomeStatusApi.FROM_HEAD_REQ)
                )
            )
        ).map {
            // Decryption happens on the response object itself, and the block returns that object
            // unchanged.
            decryptFields(encryptUtil, it)
            return@map it
        }
    }
}
