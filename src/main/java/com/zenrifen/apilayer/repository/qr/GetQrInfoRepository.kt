/*
 * Fetches QR info by wrapping a GetQrInfoRequest with BaseRequestHelper under a FormHead holding
 * GetQrInfoApi's code. It builds the Retrofit Call and hands it to the inherited requestFormData.
 */
package com.zenrifen.apilayer.repository.qr

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import com.zenrifen.networks.model.FormHead

class GetQrInfoRepository(private val getQrInfoApi: GetQrInfoApi) : NetworkDataSource() {

    fun getQrInfo(request: GetQrInfoRequest): Result<Failure, GetQrInfoResponse> {
        val response = getQrInfoApi.getQrInfo(
            BaseRequestHelper.getBaseData(request, FormHead(GetQrInfoApi.FORM_HEAD_REQ))
        )

        // The Result from requestFormData goes back unmapped, because this request never passes
        // through encryptRequest.
        return requestFormData(response)
    }
}
