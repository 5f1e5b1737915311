/*
 * Pairs the card points info and history use cases with the single-event LiveData fields that
 * carry their responses to the screen.
 */
package com.zenrifen.cardinfo.ui.points

import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.card.CardPointsInfoResponse
import com.zenrifen.apilayer.usecase.card.GetCardPointsHistoryUseCase
import com.zenrifen.apilayer.usecase.card.GetCardPointsInfoUseCase
import com.zenrifen.core.util.SingleEventLiveData
import com.zenrifen.networks.model.Response

/**
 * Holds the card points info and history use cases and their LiveData results.
 */
class CardInfoPointsViewModel internal constructor(
    internal val getCardPointsInfoUseCase: GetCardPointsInfoUseCase,
    internal val getCardPointsHistoryUseCase: GetCardPointsHistoryUseCase,
) : ViewModel() {
    internal val pointsInfoResult = SingleEventLiveData<Response<CardPointsInfoResponse>>()
    /**
     * This field has the same CardPointsInfoResponse type as pointsInfoResult, so the history
     * response is read through the same model.
     */
    internal val pointsHistoryResult = SingleEventLiveData<Response<CardPointsInfoResponse>>()
}
