package com.zenrifen.installment.ui.launch.installment

import androidx.activity.result.a_2
import androidx.lifecycle.ViewModel
import app.card.CardInfo2
import com.zenrifen.apilayer.repository.installment.InstallmentPaymentListRequest
import com.zenrifen.apilayer.repository.installment.InstallmentPaymentListResponse
import com.zenrifen.apilayer.usecase.installment.InstallmentPaymentListUseCase
import com.zenrifen.core.util.SingleEventLiveData
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class InstallmentListViewModel(
    private val installmentListUseCase: InstallmentPaymentListUseCase
) : ViewModel() {

    val resultLiveData = SingleEventLiveData<Response<InstallmentPaymentListResponse>>()

    fun getInstallmentList(cardInfo: CardInfo2) {
        // A null pan is sent as an empty string, so the request is still made.
        val request = InstallmentPaymentListRequest(
            pan = cardInfo.pan ?: ""
        )
        // Loading is posted before the use case starts, so observers see it before any result.
        resultLiveData.postValue(Response.Loading)
        // The success branch casts data to FormData, which throws if it is null or another type.
        installmentListUseCase(request) { result ->
            result.result(
                onFailure = { failure ->
                    a_2.y(failure, resultLiveData)
                    failure
                },
                onSuccess = { data ->
                    a_2.z(data, resultLiveData, data, "null cannot be cast to non-null type com.zenrifen.networks.model.FormData")
                    data as FormData
                }
            )
        }
    }
}
