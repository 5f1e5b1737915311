/*
 * Loads account info: encryptRequest runs on the request first, then getBaseData wraps it with
 * KtbAccountInfoApi.FORM_HEAD_REQ, and requestFormData turns the posted Call into a Result of
 * Failure or KtbAccountInfoResponse.
 */
package com.zenrifen.apilayer.repository.ktb

import app.model.slider.KtcFormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class KtbAccountInfoRepository constructor(
    private val ktbAccountInfoApi: KtbAccountInfoApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun getKtbAccountInfo(request: KtbAccountInfoRequest): Result<Failure, KtbAccountInfoResponse> {
        // Order matters: the same object is wrapped next and this call's return value is ignored,
        // so only its changes to request reach the body.
        encryptUtil.encryptRequest(request)
        return requestFormData(
            ktbAccountInfoApi.getKtbAccountInfo(BaseRequestHelper.getBaseData(
                    data = request,
                    formHeader = KtcFormHead(KtbAccountInfoApi.FORM_HEAD_REQ)
                )
            )
        )
    }
}
