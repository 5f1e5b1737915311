/*
 * Fetches the download URL: getBaseData wraps the request with GetDownloadAppUrlApi.FORM_HEAD_REQ,
 * with no encryptRequest step before it, and the inherited requestFormData turns the Call into a
 * Result of Failure or GetDownloadAppUrlResponse.
 */
package com.zenrifen.apilayer.repository.ktb

import app.model.slider.KtcFormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class GetDownloadAppUrlRepository constructor(
    private val getDownloadAppUrlApi: GetDownloadAppUrlApi,
) : NetworkDataSource() {
    fun getDownLoadAppUrl(request: GetDownloadAppUrlRequest): Result<Failure, GetDownloadAppUrlResponse> {
        return requestFormData(
            getDownloadAppUrlApi.getDownLoadAppUrl(
                BaseRequestHelper.getBaseData(
                    data = request,
                    formHeader = KtcFormHead(GetDownloadAppUrlApi.FORM_HEAD_REQ)
                )
            )
        )
    }
}
