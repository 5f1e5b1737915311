/*
 * Requests installment plans for a card and an amount, and publishes Loading and then the failure
 * or the FormData success on installmentPlanResult.
 */
package com.zenrifen.installment.ui.input

import android.util.Log

import androidx.lifecycle.ViewModel

import app.card.CardInfo2

import com.zenrifen.apilayer.repository.installment.GetInstallmentPlanRequest
import com.zenrifen.apilayer.repository.installment.GetInstallmentPlanResponse
import com.zenrifen.apilayer.usecase.installment.GetInstallmentPlanUseCase
import com.zenrifen.cardinfo.ui.management.postFailure
import com.zenrifen.cardinfo.ui.management.postSuccess
import com.zenrifen.core.util.SingleEventLiveData
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class InstallmentInfoInputViewModel(
    private val installmentPlanUsecase: GetInstallmentPlanUseCase
) : ViewModel() {

    private val _installmentPlanResult = SingleEventLiveData<Response<GetInstallmentPlanResponse>>()
    val installmentPlanResult = _installmentPlanResult

    fun getInstallmentPlan(cardInfo: CardInfo2, amount: String){
        val cardNo = cardInfo.cardNumber
        // With a null card number nothing is posted at all, so observers get neither Loading nor a
        // result.
        if (cardNo != null) {
            // Only the last digits of the card number are logged
            Log.e(InstallmentInfoInputViewModel::class.java.simpleName,"cardNo: ****${cardNo.takeLast(4)}  code : $amount")
            _installmentPlanResult.postValue(Response.Loading)
            // The amount string goes into the request's code field, the same value logged as code
            // above.
            installmentPlanUsecase(GetInstallmentPlanRequest(cardNo = cardNo, code = amount)) { result ->
                result.result({ failure ->
                    failure.postFailure(_installmentPlanResult)
                    // Each branch returns its input unchanged, and the folded value is not used
                    // here.
                    failure
                }){
                    _installmentPlanResult.postSuccess(it as FormData)
                    it
                }
            }
        }

    }
}
