/*
 * Fetches the purchases available for installments on one card number and publishes the outcome as
 * a single-event LiveData of Response. Each call sets Loading first, then runs
 * GetAvailableTransactionUseCase, whose callback replaces Loading with either a success or a
 * failure.
 */
package com.zenrifen.installment.ui.launch.transaction

import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.installment.GetAvailableTransactionRequest
import com.zenrifen.apilayer.repository.installment.GetAvailableTransactionResponse
import com.zenrifen.apilayer.usecase.installment.GetAvailableTransactionUseCase
import com.zenrifen.cardinfo.ui.management.postFailure
import com.zenrifen.core.util.SingleEventLiveData
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class AvailableTransactionViewModel(
    private val availableTransactionUseCase: GetAvailableTransactionUseCase
) : ViewModel() {

    val responseLiveData = SingleEventLiveData<Response<GetAvailableTransactionResponse>>()

    fun getAvailableTransaction(cardNo: String) {
        // Loading is set synchronously, so observers see it before the request returns.
        responseLiveData.value = Response.Loading
            // Failures go through postFailure into the same LiveData, and successes are wrapped in
            // Response.Success. Each branch also returns its value to result().
            availableTransactionUseCase.invoke(
                params = GetAvailableTransactionRequest(cardNumber = cardNo)
            ) { result ->
                result.result(
                    onFailure = { failure ->
                        failure.postFailure(responseLiveData)
                        failure
                    },
                    onSuccess = { response ->
                        responseLiveData.value = Response.Success(response)
                        response as FormData
                    }
                )
            }
    }
}
