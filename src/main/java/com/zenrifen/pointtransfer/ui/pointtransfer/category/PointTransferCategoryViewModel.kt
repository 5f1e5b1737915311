package com.zenrifen.pointtransfer.ui.pointtransfer.category

import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.point.MAAIPointResponse
import com.zenrifen.apilayer.repository.point.RedeemResponse
import com.zenrifen.apilayer.usecase.point.MAAIPointUseCase
import com.zenrifen.apilayer.usecase.point.TransferRequestUseCase
import com.zenrifen.core.util.SingleEventLiveData
import com.zenrifen.networks.model.Response

/**
 * Holds the use cases and the two result channels for the category screen.
 */
class PointTransferCategoryViewModel(
    val transferRequestUseCase: TransferRequestUseCase,
    val maaiPointUseCase: MAAIPointUseCase,
) : ViewModel() {

    /**
     * The transfer result and the point lookup result use separate channels, so each is observed
     * on its own.
     */
    val redeemResult = SingleEventLiveData<Response<RedeemResponse>>()
    val maaiPointResult = SingleEventLiveData<Response<MAAIPointResponse>>()
}
