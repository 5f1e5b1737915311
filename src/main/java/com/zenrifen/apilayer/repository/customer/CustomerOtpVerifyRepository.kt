/*
 * Sends the OTP verify call. It wraps the request with the API's form head and returns either a
 * Failure or the verify response from requestFormData.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import app.model.slider.KtcFormHead

class CustomerOtpVerifyRepository(
    private val customerOtpVerifyApi: CustomerOtpVerifyApi
) : NetworkDataSource() {

    fun customerOtpVerify(request: CustomerOtpVerifyRequest): Result<Failure, CustomerOtpVerifyResponse> {
        // The Result is returned synchronously, so the caller blocks until the verify request
        // completes.
        return customerOtpVerifyApi.customerOtpVerify(
            BaseRequestHelper.getBaseData(
                data = request,
                head = KtcFormHead(CustomerOtpVerifyApi.FROM_HEAD_REQ)
            )
        ).requestFormData()
    }
}
