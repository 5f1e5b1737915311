/*
 * Builds the card spending ViewModel from a spending-info use case and an installment-plan use
 * case, and its init block creates two SingleEventLiveData objects of type Any.
 */
package com.zenrifen.dashboard.ui.cardinfo.spending

import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.usecase.card.GetCardSpendingInfoUseCase
import com.zenrifen.apilayer.usecase.installment.GetInstallmentPlanUseCase
import com.zenrifen.core.util.SingleEventLiveData

class SpendingInfoViewModel(
    getCardSpendingInfoUseCase: GetCardSpendingInfoUseCase,
    installmentPlanUsecase: GetInstallmentPlanUseCase
) : ViewModel() {
    init {
        SingleEventLiveData<Any>()
        SingleEventLiveData<Any>()
    }
}
