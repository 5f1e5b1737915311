/*
 * Starts the two category-screen requests and exposes their progress as LiveData. Each call first
 * publishes Response.Loading, then gives the use case a result handler that later publishes
 * Response.Error or Response.Success to the same LiveData.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer.category

import com.zenrifen.apilayer.repository.point.MAAIPointRequest
import com.zenrifen.apilayer.repository.point.RedeemRequest
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.point.MAAIPointResponse
import com.zenrifen.apilayer.repository.point.RedeemResponse
import com.zenrifen.apilayer.usecase.point.MAAIPointUseCase
import com.zenrifen.apilayer.usecase.point.TransferRequestUseCase
import com.zenrifen.core.util.SingleEventLiveData
import com.zenrifen.networks.model.Response

class PointTransferCategoryViewModel(
    val transferRequestUseCase: TransferRequestUseCase,
    val maaiPointUseCase: MAAIPointUseCase,
) : ViewModel() {

    /**
     * Cast to MutableLiveData<Any?> before being given to the handlers; the type argument is
     * erased at runtime, so that part of the cast is unchecked.
     */
    val redeemResult = SingleEventLiveData<Response<RedeemResponse>>()
    val maaiPointResult = SingleEventLiveData<Response<MAAIPointResponse>>()

    /** Asks for the detail of a partner programme (v1/point/transferRequest) into redeemResult. */
    @Suppress("UNCHECKED_CAST")
    fun transferRequest(request: RedeemRequest) {
        redeemResult.value = Response.Loading
        // Loading is set before the use case starts so that observers see it before the handler's
        // Error or Success.
        transferRequestUseCase(request, result = TransferRequestResultHandler(redeemResult as MutableLiveData<Any?>))
    }

    /** Looks up the customer's own member id of the MAAI programme (v1/point/MAAIpoint). */
    @Suppress("UNCHECKED_CAST")
    fun getMaaiPoint(request: MAAIPointRequest) {
        maaiPointResult.value = Response.Loading
        maaiPointUseCase(request, result = MaaiPointResultHandler(maaiPointResult as MutableLiveData<Any?>))
    }
}
