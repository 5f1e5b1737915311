/*
 * Holds one LiveData per card-line call so screens can observe each call's progress and result.
 * The getLorleMexLine and confirmLorleMexLine methods publish Loading and then start their use
 * case. Each use case gets a handler built with this view model as its callback, so each result
 * comes back through that handler.
 */
package com.zenrifen.lorlemex.ui.temporarycredit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.card.ConfirmLorleMexLineRequest
import com.zenrifen.apilayer.repository.card.ConfirmLorleMexLineResponse
import com.zenrifen.apilayer.repository.card.GetLorleMexLineRequest
import com.zenrifen.apilayer.repository.card.GetLorleMexLineResponse
import com.zenrifen.apilayer.repository.card.RequestLorleMexLineResponse
import com.zenrifen.apilayer.repository.customer.CustomerOtpSendResponse
import com.zenrifen.apilayer.usecase.card.ConfirmLorleMexLineUseCase
import com.zenrifen.apilayer.usecase.card.GetLorleMexLineUseCase
import com.zenrifen.apilayer.usecase.card.RequestLorleMexLineUseCase
import com.zenrifen.apilayer.usecase.customer.CustomerOtpSendUseCase
import com.zenrifen.networks.model.Response

class TemporaryCreditViewModel(
    val getLorleMexLineUseCase: GetLorleMexLineUseCase,
    val requestLorleMexLineUseCase: RequestLorleMexLineUseCase,
    val confirmLorleMexLineUseCase: ConfirmLorleMexLineUseCase,
    val customerOtpSendUseCase: CustomerOtpSendUseCase
) : ViewModel() {

    /**
     * Assigning value directly requires the main thread, so the methods below must be called from
     * it.
     */
    val getLorleMexLineResult = MutableLiveData<Response<GetLorleMexLineResponse>>()
    val requestLorleMexLineResult = MutableLiveData<Response<RequestLorleMexLineResponse>>()
    val confirmLorleMexLineResult = MutableLiveData<Response<ConfirmLorleMexLineResponse>>()
    val customerOtpSendResult = MutableLiveData<Response<CustomerOtpSendResponse>>()

    /** Loading first, then the card's line or the failure, through the handlers the listeners use. */
    fun getLorleMexLine(request: GetLorleMexLineRequest) {
        getLorleMexLineResult.value = Response.Loading
        getLorleMexLineUseCase(request, false, GetLorleMexLineHandler(this))
    }

    /**
     * Loading is set before the use case starts, so a reply that arrives at once is not
     * overwritten by Loading afterwards.
     */
    fun confirmLorleMexLine(request: ConfirmLorleMexLineRequest) {
        confirmLorleMexLineResult.value = Response.Loading
        confirmLorleMexLineUseCase(request, false, ConfirmLorleMexLineHandler(this))
    }
}
