/*
 * Declares the LiveData that observers watch for customer OTP-send results, a Response wrapping
 * CustomerOtpSendResponse, on top of TermsViewModel.
 */
package com.zenrifen.onboard.ui.opt.verify

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.customer.CustomerOtpSendResponse
import com.zenrifen.apilayer.usecase.customer.CustomerOtpSendUseCase
import com.zenrifen.networks.model.Response
import com.zenrifen.onboard.ui.common.TermsViewModel

class CustomerOtpSendViewModel(
    customerOtpSendUseCase: CustomerOtpSendUseCase
) : TermsViewModel() {

    val customerOtpSendResult = MutableLiveData<Response<CustomerOtpSendResponse>>()
}
