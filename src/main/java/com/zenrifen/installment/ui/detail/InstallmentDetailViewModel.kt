/*
 * Keeps the installment payment detail use case and a LiveData of its wrapped response. It never
 * calls the use case itself: the activity invokes it and writes Loading, Error or Success into
 * resultLiveData, which outlives configuration changes with the ViewModel.
 */
package com.zenrifen.installment.ui.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.installment.InstallmentPaymentDetailResponse
import com.zenrifen.apilayer.usecase.installment.InstallmentPaymentDetailUseCase
import com.zenrifen.networks.model.Response

class InstallmentDetailViewModel(val installmentPaymentDetailUseCase: InstallmentPaymentDetailUseCase) :
    ViewModel() {
    val resultLiveData = MutableLiveData<Response<InstallmentPaymentDetailResponse>>()
}
