/*
 * Submits a bill payment confirmation: encryptRequest runs on the request, which is then wrapped
 * with the FORM_HEAD_REQ form head, posted through COnfirmPayBillByKtbApi and turned into a Result
 * by the inherited requestFormData.
 */
package com.zenrifen.apilayer.repository.ktb

import app.model.slider.KtcFormHead
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class ConfirmPayBillByKtbRepository constructor(
    private val payBillByKtbApi: COnfirmPayBillByKtbApi,
    private val encryptUtil: EncryptionHelper
) : NetworkDataSource() {
    fun payBillByKtbRequest(request: ConfirmPayBillByKtbRequest): Result<Failure, ConfirmPayBillByKtbResponse> {
        // Runs before getBaseData wraps this same object; its return value is dropped, so only
        // changes it makes to request itself reach the body.
        encryptUtil.encryptRequest(request)
        return requestFormData(
            payBillByKtbApi.payBillByKtbRequest(
                BaseRequestHelper.getBaseData(
                    data = request,
                    formHeader = KtcFormHead(COnfirmPayBillByKtbApi.FORM_HEAD_REQ)
                )
            )
        )
    }


}
