/*
 * Holds the two use cases the security screens call and the LiveData each result is posted to,
 * which the callback classes in this package write and screens observe.
 */
package com.zenrifen.login.ui.security

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.customer.CustomerOtpSendResponse
import com.zenrifen.apilayer.usecase.customer.CustomerOtpSendUseCase
import com.zenrifen.apilayer.usecase.security.SecurityCustomerUpdateUseCase
import com.zenrifen.networks.model.Response

internal class AppSecurityViewModel(
    val securityCustomerUpdateUseCase: SecurityCustomerUpdateUseCase,
    val customerOtpSendUseCase: CustomerOtpSendUseCase,
) : ViewModel() {
    /**
     * Set to Success(Unit) or Error by the customer-update callbacks; the response body itself is
     * not kept.
     */
    val securityCustomerUpdateResult = MutableLiveData<Response<Unit>>()
    /**
     * Set to Loading when an OTP request starts, then to Success with the response or Error by the
     * send-OTP callbacks.
     */
    val otpSendResult = MutableLiveData<Response<CustomerOtpSendResponse?>>()
}
