package com.zenrifen.spendingcontrol.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.customer.IncomeUpdateRequest
import com.zenrifen.apilayer.repository.customer.IncomeUpdateResponse
import com.zenrifen.apilayer.usecase.customer.IncomeUpdateUseCase
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import app.store.CardTypeStore
import app.form.model.DocumentBundle
import app.card.CardTypeDisplay

 class PermanentSpendingConfirmationViewModel(
    val incomeUpdateUseCase: IncomeUpdateUseCase,
    val cardPrefs: CardTypeStore
) : ViewModel() {
    var items: List<CardTypeDisplay>? =  null
    val remark = MutableLiveData<String?>()

    val formState = MutableLiveData<DocumentBundle>()

    val confirmResult = MutableLiveData<Response<IncomeUpdateResponse>>()

    /**
     * Loading is posted before the request. Missing form fields are sent as empty strings, and
     * fileNames is null when there are no documents.
     */
    fun onConfirmPermanentSpendingControlCall() {
        confirmResult.value = Response.Loading
        incomeUpdateUseCase.invoke(
            IncomeUpdateRequest(
                guIdCardControl = formState.value?.cardDisplay?.cardNumber ?: "",
                docId = formState.value?.documentId ?: "",
                monthlyIncome = formState.value?.extraInfo?.income1?.display ?: "",
                socialWelfare = formState.value?.extraInfo?.income2?.display ?: "",
                nationalPension = formState.value?.extraInfo?.income3?.display ?: "",
                retirementPension = formState.value?.extraInfo?.income4?.display ?: "",
                msgEtc = remark.value ?: "",
                activeOption2 = formState.value?.extraInfo?.income3?.id ?: "",
                activeOption3 = formState.value?.extraInfo?.income4?.id ?: "",
                fileNames =  formState.value?.documents?.map { it.fileName },
            )
        ) {
            // The failure is posted to confirmResult through ManagementHelpers and then returned
            // unchanged.
            it.result({ failure ->
                ManagementHelpers.postFailure(failure, confirmResult)
                failure
            }, { value ->
                confirmResult.value = Response.Success(value)
                // This cast throws ClassCastException if the response is not a FormData.
                value as FormData
            })
        }
    }

}
