package com.zenrifen.lorlemex.ui.temporarycredit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.card.ConfirmLorleMexLineResponse
import com.zenrifen.apilayer.repository.card.GetLorleMexLineResponse
import com.zenrifen.apilayer.repository.card.RequestLorleMexLineResponse
import com.zenrifen.apilayer.repository.customer.CustomerOtpSendResponse
import com.zenrifen.apilayer.usecase.card.ConfirmLorleMexLineUseCase
import com.zenrifen.apilayer.usecase.card.GetLorleMexLineUseCase
import com.zenrifen.apilayer.usecase.card.RequestLorleMexLineUseCase
import com.zenrifen.apilayer.usecase.customer.CustomerOtpSendUseCase
import com.zenrifen.networks.model.Response

/**
 * Holds one result stream for each of the four injected use cases.
 */
class TemporaryCreditViewModel(
    private val getLorleMexLineUseCase: GetLorleMexLineUseCase,
    private val requestLorleMexLineUseCase: RequestLorleMexLineUseCase,
    private val confirmLorleMexLineUseCase: ConfirmLorleMexLineUseCase,
    private val customerOtpSendUseCase: CustomerOtpSendUseCase
) : ViewModel() {

    /**
     * These are public and mutable, so any holder can post to them. LiveData keeps only the latest
     * value and gives it to each new observer.
     */
    val getLorleMexLineResult = MutableLiveData<Response<GetLorleMexLineResponse>>()
    val requestLorleMexLineResult = MutableLiveData<Response<RequestLorleMexLineResponse>>()
    val confirmLorleMexLineResult = MutableLiveData<Response<ConfirmLorleMexLineResponse>>()
    val customerOtpSendResult = MutableLiveData<Response<CustomerOtpSendResponse>>()
}
