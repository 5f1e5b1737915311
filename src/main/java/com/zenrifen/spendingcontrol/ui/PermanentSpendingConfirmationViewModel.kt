/*
 * Holds the state of a confirmation step and sends it as an income update request. formState
 * carries the document bundle, and remark supplies optional fallback text.
 * onConfirmPermanentSpendingControlCall builds an IncomeUpdateRequest from them and reports
 * progress through confirmResult: first Loading, then either Success with the response or whatever
 * ManagementHelpers.postFailure posts.
 */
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
     * Missing string fields become empty strings, while businessType, businessTypeId and fileList
     * stay null when absent. workplace uses the note's display text, then remark, then an empty
     * string; with no note and a remark set, the remark is sent. LiveData.value must be set on the
     * main thread, so call this method from there.
     */
    fun onConfirmPermanentSpendingControlCall() {
        // Set before the use case is invoked, so observers see Loading ahead of any result.
        confirmResult.value = Response.Loading
        incomeUpdateUseCase.invoke(
            IncomeUpdateRequest(
                cardNumber = formState.value?.cardDisplay?.cardNumber ?: "",
                referenceId = formState.value?.documentId ?: "",
                occupation = formState.value?.extraInfo?.incomeSource?.display ?: "",
                workplace = formState.value?.extraInfo?.note?.display ?: remark.value ?: "",
                organizationType = formState.value?.extraInfo?.organization?.display ?: "",
                businessType = formState.value?.extraInfo?.businessType?.display,
                productType = formState.value?.cardDisplay?.productType ?: "",
                organizationTypeId = formState.value?.extraInfo?.organization?.id ?: "",
                businessTypeId = formState.value?.extraInfo?.businessType?.id,
                fileList =  formState.value?.documents?.map { it.fileName },
            )
        ) {
            // A failure goes to ManagementHelpers.postFailure together with confirmResult, which
            // is left to publish it; a success is wrapped in Response.Success and set directly.
            it.result({ failure ->
                ManagementHelpers.postFailure(failure, confirmResult)
                failure
            }, { value ->
                confirmResult.value = Response.Success(value)
                value as FormData
            })
        }
    }

}
