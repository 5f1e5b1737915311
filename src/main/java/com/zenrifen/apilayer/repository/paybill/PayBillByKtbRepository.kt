/*
 * Wraps a PayBillByKtbRequst in a BaseRequest with the payBillByKtb form head, sends it through
 * PayBillByKtbApi, and returns the Result that requestFormData builds from the Call.
 */
package com.zenrifen.apilayer.repository.paybill

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class PayBillByKtbRepository (
    private val payBillByKtbApi: PayBillByKtbApi
) : NetworkDataSource() {

    fun payBillByKtb(request: PayBillByKtbRequst): Result<Failure, PayBillByKtbResponse> {
        // The request goes straight into getBaseData without an encryptRequest step, unlike
        // GetCodeRepository in this package.
        return payBillByKtbApi.payBillByKtb(BaseRequestHelper.getBaseData(request, FormHead(PayBillByKtbApi.FORM_HEAD_REQ)))
            .let {
                requestFormData(it)
            }
    }

}
