/*
 * Exposes the physical-card activation use case and a LiveData of Response values for its result,
 * both readable by whoever holds this view model.
 */
package com.zenrifen.onboard.ui.opt.verify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.customer.PhysicalCardActivateResponse
import com.zenrifen.apilayer.usecase.customer.PhysicalCardActivateUseCase
import com.zenrifen.networks.model.Response

class PhysicalCardActivateViewModel(
    val physicalCardActivateUseCase: PhysicalCardActivateUseCase
) : ViewModel() {

    val physicalCardActivateResult = MutableLiveData<Response<PhysicalCardActivateResponse>>()
}
