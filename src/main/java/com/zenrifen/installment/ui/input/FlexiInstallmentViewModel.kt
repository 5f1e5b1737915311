/*
 * Submits a flexi installment request and fetches a random order id, each through its own use case
 * and LiveData. Each call publishes Response.Loading, then passes a request to its use case, whose
 * callback routes the result to a failure branch or a success branch. flexiInstallment takes the
 * order id only as an argument, so nothing here ties the two calls together.
 */
package com.zenrifen.installment.ui.input

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenrifen.apilayer.repository.data.GetRandomOrderIdRequest
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdResponse
import com.zenrifen.apilayer.repository.installment.FlexiInstallmentRequest
import com.zenrifen.apilayer.repository.installment.FlexiInstallmentResponse
import com.zenrifen.apilayer.usecase.data.GetRandomOrderIdUseCase
import com.zenrifen.apilayer.usecase.installment.FlexiInstallmentUseCase
import com.zenrifen.cardinfo.ui.management.postFailure
import com.zenrifen.cardinfo.ui.management.postSuccess
import com.zenrifen.core.util.SingleEventLiveData
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class FlexiInstallmentViewModel(
    private val flexiInstallmentUseCase: FlexiInstallmentUseCase,
    private val randomOrderIdUseCase: GetRandomOrderIdUseCase
) : ViewModel() {

    private val _flexiInstallmentResult = SingleEventLiveData<Response<FlexiInstallmentResponse>>()
    val flexiInstallmentResult = _flexiInstallmentResult

    private val _randomOrderIdLiveData = MutableLiveData<Response<GetRandomOrderIdResponse>>()
    val randomOrderIdLiveData = _randomOrderIdLiveData

    fun flexiInstallment(amount: String?,
                         cardNo: String?,
                         managementCode: String?,
                         randomOrderId : String
    ){

        // Set with value rather than postValue, so Loading is in place synchronously before the
        // use case starts; LiveData requires this call on the main thread.
        _flexiInstallmentResult.value = Response.Loading

        // A null amount, card number or management code is sent as an empty string rather than
        // rejected.
        flexiInstallmentUseCase.invoke(
            FlexiInstallmentRequest(amount.orEmpty(),
                cardNo.orEmpty(),
                managementCode.orEmpty(),
                randomOrderId
        )) { result ->
            result.result({ failure ->
                failure.postFailure(_flexiInstallmentResult)
                failure
            }){
                _flexiInstallmentResult.postSuccess(it as FormData)
                it
            }
        }
    }

    fun getRandomOrderId() {
        // Queued with postValue, unlike flexiInstallment, so this can be called off the main
        // thread.
        _randomOrderIdLiveData.postValue(Response.Loading)
        randomOrderIdUseCase(GetRandomOrderIdRequest()){ result ->
            result.result({ failure ->
                failure.postFailure(_randomOrderIdLiveData)
                failure
            }){
                _randomOrderIdLiveData.postSuccess(it as FormData)
                it
            }
        }

    }


}
