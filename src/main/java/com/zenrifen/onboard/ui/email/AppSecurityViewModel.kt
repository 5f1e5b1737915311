/*
 * Runs three network calls for a security screen: updating customer security settings, resending
 * an OTP and verifying an OTP. Each public method first sets its own LiveData to Loading, then
 * invokes the matching use case, whose callback replaces Loading with Error or Success. The update
 * call sends its outcome through separate handler classes, while the two OTP calls handle it in
 * inline lambdas.
 */
package com.zenrifen.onboard.ui.email

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.customer.CustomerOtpResendRequest
import com.zenrifen.apilayer.repository.customer.CustomerOtpResendResponse
import com.zenrifen.apilayer.repository.customer.CustomerOtpVerifyRequest
import com.zenrifen.apilayer.repository.customer.CustomerOtpVerifyResponse
import com.zenrifen.apilayer.repository.security.SecurityCustomerUpdateRequest
import com.zenrifen.apilayer.usecase.customer.CustomerOtpResendUseCase
import com.zenrifen.apilayer.usecase.customer.CustomerOtpVerifyUseCase
import com.zenrifen.apilayer.usecase.security.SecurityCustomerUpdateUseCase
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class AppSecurityViewModel(
    val securityCustomerUpdateUseCase: SecurityCustomerUpdateUseCase,
    val customerOtpResendUseCase: CustomerOtpResendUseCase,
    val customerOtpVerifyUseCase: CustomerOtpVerifyUseCase
) : ViewModel() {
    /**
     * Success carries Unit, so observers learn that the update finished but get no response body.
     */
    val securityUpdateResult: MutableLiveData<Response<Unit>> = MutableLiveData()
    val resendOtpResult: MutableLiveData<Response<CustomerOtpResendResponse>> = MutableLiveData()
    val verifyOtpResult: MutableLiveData<Response<CustomerOtpVerifyResponse>> = MutableLiveData()

    fun securityCustomerUpdate(request: SecurityCustomerUpdateRequest) {
        // Loading is set before the call so observers see it before any callback result; setValue
        // must run on the main thread, so the use case callbacks must also arrive there.
        securityUpdateResult.value = Response.Loading
        securityCustomerUpdateUseCase(request, result = SecurityCustomerUpdateHandler(this))
    }

    fun resendOtp(request: CustomerOtpResendRequest) {
        resendOtpResult.value = Response.Loading
        customerOtpResendUseCase.invoke(request) {
            it.result(
                { failure ->
                    resendOtpResult.value = Response.Error(failure)
                    failure
                },
                { resp ->
                    resp?.let { resendOtpResult.value = Response.Success(it) }
                    resp as FormData
                }
            )
        }
    }

    fun verifyOtp(request: CustomerOtpVerifyRequest) {
        verifyOtpResult.value = Response.Loading
        customerOtpVerifyUseCase.invoke(request) {
            it.result(
                { failure ->
                    verifyOtpResult.value = Response.Error(failure)
                    failure
                },
                { resp ->
                    resp?.let { verifyOtpResult.value = Response.Success(it) }
                    resp as FormData
                }
            )
        }
    }
}
