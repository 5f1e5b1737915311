/*
 * Holds the observable state for the top-up input screen. getAccountInquiry emits Loading on
 * accountInquiryLiveData, runs the inquiry use case, then emits the failure or success.
 * creditTopUpLiveData is written by the ConfirmTopUp handlers rather than by this class.
 */
package com.zenrifen.topup.ui.input

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.topup.AccountInquiryRequest
import com.zenrifen.apilayer.repository.topup.AccountInquiryResponse
import com.zenrifen.apilayer.repository.topup.CreditTopUpResponse
import com.zenrifen.apilayer.usecase.topup.CreditTopUpUseCase
import com.zenrifen.apilayer.usecase.topup.GetAccountInquiryUseCase
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.networks.model.Response

internal class TopUpInputViewModel(
    private val accountInquiryUseCase: GetAccountInquiryUseCase,
    val creditTopUpUseCase: CreditTopUpUseCase,
) : ViewModel() {

    val accountInquiryLiveData = MutableLiveData<Response<AccountInquiryResponse>>()

    val creditTopUpLiveData = MutableLiveData<Response<CreditTopUpResponse>>()

    val messageLiveData = MutableLiveData<String>()

    fun getAccountInquiry(accountNumber: String) {
        val request = AccountInquiryRequest(accountNumber)
        val liveData = accountInquiryLiveData
        // Loading is set before the use case runs, so observers see it before any result arrives.
        liveData.value = Response.Loading
        accountInquiryUseCase.invoke(request) { result ->
            result.result(
                {
                    // Failures are delegated to ManagementHelpers.postFailure on the same
                    // LiveData.
                    ManagementHelpers.postFailure(it, liveData)
                    // Each branch returns its argument because result expects handlers that yield
                    // a value.
                    it
                },
                {
                    liveData.value = Response.Success(it)
                    it
                })
        }
    }
}
