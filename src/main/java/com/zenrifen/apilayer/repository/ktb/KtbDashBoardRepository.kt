/*
 * Loads the dashboard: the request is sent without encryptRequest, wrapped with
 * KtbDashBoardApi.FORM_HEAD_REQ, and the Result from requestFormData is mapped so its response
 * passes through decryptResponse before reaching the caller.
 */
package com.zenrifen.apilayer.repository.ktb

import app.model.slider.KtcFormHead
import com.zenrifen.core.extension.decryptResponse
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.model.map
import com.zenrifen.networks.repository.NetworkDataSource

class KtbDashBoardRepository constructor(
    private val ktbDashBoardAPI: KtbDashBoardApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {

    fun getKtbDashBoard(request: KtbDashBoardRequest): Result<Failure, KtbDashBoardResponse> {
        return requestFormData(
            ktbDashBoardAPI.getKtbDashBoard(BaseRequestHelper.getBaseData(
                data = request,
                formHeader = KtcFormHead(KtbDashBoardApi.FORM_HEAD_REQ)
            ))
        ).map {
            // The return value is dropped and the lambda yields the same object, so only changes
            // decryptResponse makes to that response reach the caller.
            encryptUtil.decryptResponse(it)
            it
        }
    }
}
