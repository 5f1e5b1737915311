/*
 * Builds the card points ViewModel from a points-info use case and a points-history use case, and
 * its init block creates two SingleEventLiveData objects of type Any.
 */
package com.zenrifen.dashboard.ui.cardinfo.points

import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.usecase.card.GetCardPointsHistoryUseCase
import com.zenrifen.apilayer.usecase.card.GetCardPointsInfoUseCase
import com.zenrifen.core.util.SingleEventLiveData

class PointsInfoViewModel(
    getCardPointsInfoUseCase: GetCardPointsInfoUseCase,
    getCardPointsHistoryUseCase: GetCardPointsHistoryUseCase
) : ViewModel() {
    init {
        SingleEventLiveData<Any>()
        SingleEventLiveData<Any>()
    }
}
