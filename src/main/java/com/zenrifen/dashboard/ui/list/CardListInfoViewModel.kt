package com.zenrifen.dashboard.ui.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.card.VerifyLimitBlockCardResponse
import com.zenrifen.apilayer.repository.cw.GetCWAvailableResponse
import com.zenrifen.apilayer.usecase.card.VerifyLimitBlockCardUseCase
import com.zenrifen.apilayer.usecase.cw.GetCWAvailableUseCase
import com.zenrifen.networks.model.Response

/**
 * Holds the two LiveData fields that the list handlers write into, and the availability use case
 * the screen calls.
 */
class CardListInfoViewModel(
    verifyLimitBlockCardUseCase: VerifyLimitBlockCardUseCase,
    val getCWAvailableUseCase: GetCWAvailableUseCase,
) : ViewModel() {

    val verifyLimitBlockCardResult = MutableLiveData<Response<VerifyLimitBlockCardResponse>>()
    val cashWithdrawalAvailableResult = MutableLiveData<Response<GetCWAvailableResponse>>()
}
