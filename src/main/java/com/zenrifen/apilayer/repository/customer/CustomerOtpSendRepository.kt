/*
 * Sends the OTP send call. It wraps the request with the API's form head, and requestFormData
 * gives back either a Failure or the send response.
 */
package com.zenrifen.apilayer.repository.customer

import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource
import app.model.slider.KtcFormHead

class CustomerOtpSendRepository(
    private val customerOtpSendApi: CustomerOtpSendApi
) : NetworkDataSource() {

    fun customerOtpSend(request: CustomerOtpSendRequest): Result<Failure, CustomerOtpSendResponse> {
        // The Result is returned directly, so this method blocks its caller until the network
        // exchange ends.
        return customerOtpSendApi.customerOtpSend(
            BaseRequestHelper.getBaseData(
                data = request,
                head = KtcFormHead(CustomerOtpSendApi.FROM_HEAD_REQ)
            )
        ).requestFormData()
    }
}
