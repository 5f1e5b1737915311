/*
 * Fetches bank information by wrapping the request with CWGetBankInfoApi's form head and posting
 * it. requestFormData resolves the Call into a Failure or a CWGetBankInfoResponse.
 */
package com.zenrifen.apilayer.repository.cw

import app.model.slider.KtcFormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class CWGetBankInfoRepository(private val cWGetBankInfoApi : CWGetBankInfoApi) : NetworkDataSource() {

    fun getBankInfo(request: CWGetBankInfoRequest): Result<Failure, CWGetBankInfoResponse> {
        return requestFormData(cWGetBankInfoApi.getBankInfo(BaseRequestHelper.getBaseData(request, KtcFormHead(CWGetBankInfoApi.FORM_HEAD_REQ))))
    }
}
