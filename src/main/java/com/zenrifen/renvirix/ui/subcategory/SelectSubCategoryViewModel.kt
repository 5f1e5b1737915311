package com.zenrifen.renvirix.ui.subcategory

import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.point.RedeemResponse
import com.zenrifen.apilayer.usecase.point.RedeemRequestUseCase
import com.zenrifen.core.util.SingleEventLiveData
import com.zenrifen.networks.model.Response

class SelectSubCategoryViewModel(private val redeemRequstUseCase: RedeemRequestUseCase) :
    ViewModel() {

    /**
     * A redemption result is exposed as a SingleEventLiveData, meant as a one-time event rather
     * than held state.
     */
    val redeemResult: SingleEventLiveData<Response<RedeemResponse>> =
        SingleEventLiveData()
}
