/*
 * Sends the OTP resend call. It wraps the request with a form head built from the API's code, and
 * NetworkDataSource runs the call and turns it into a Result.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import app.model.slider.KtcFormHead

class CustomerOtpResendRepository(
    private val customerOtpResendApi: CustomerOtpResendApi
) : NetworkDataSource() {

    fun customerOtpResend(
        request: CustomerOtpResendRequest
    ): Result<Failure, CustomerOtpResendResponse> {
        // The Result is returned synchronously, so this method blocks its caller until the request
        // has finished or failed.
        return customerOtpResendApi.customerOtpResend(
            BaseRequestHelper.getBaseData(
                data = request,
                head = KtcFormHead(CustomerOtpResendApi.FROM_HEAD_REQ)
            )
        ).requestFormData()
    }
}
