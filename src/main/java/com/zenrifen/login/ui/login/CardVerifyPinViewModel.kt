/*
 * Pairs the card PIN verification use case with preferences and exposes cardVerifyPinResult as
 * LiveData, holding Response values for callers to post and observe.
 */
package com.zenrifen.login.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.store.AppPreferences
import com.zenrifen.apilayer.repository.card.CardVerifyPinResponse
import com.zenrifen.apilayer.usecase.card.CardVerifyPinUseCase
import com.zenrifen.networks.model.Response

class CardVerifyPinViewModel(
    val cardVerifyPinUseCase: CardVerifyPinUseCase,
    val prefs: AppPreferences
) : ViewModel() {
    val cardVerifyPinResult = MutableLiveData<Response<CardVerifyPinResponse>>()
}
