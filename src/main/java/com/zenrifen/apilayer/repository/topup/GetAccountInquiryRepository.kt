/*
 * Runs a prepaid account inquiry by wrapping the request with this API's form head, posting it
 * through GetAccountInquiryApi and handing the Call to requestFormData, which returns a Failure or
 * an AccountInquiryResponse.
 */
package com.zenrifen.apilayer.repository.topup

import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

import com.zenrifen.networks.model.FormHead

class GetAccountInquiryRepository(private val getAccountInquiryApi: GetAccountInquiryApi, private val encryptUtil: EncryptionHelper) : NetworkDataSource() {

    fun getAccountInquiry(request : AccountInquiryRequest) : Result<Failure, AccountInquiryResponse> {
        // The return value is ignored, and the same request object is wrapped below, so this call
        // must come before wrapping.
        encryptUtil.encryptRequest(request)
        // Wraps the request in a base envelope under FORM_HEAD_REQ.
        return requestFormData(getAccountInquiryApi.getAccountInquiry(BaseRequestHelper.getBaseData(request, FormHead(GetAccountInquiryApi.FORM_HEAD_REQ))))
    }
}
