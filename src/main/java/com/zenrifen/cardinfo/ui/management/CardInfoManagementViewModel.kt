/*
 * Pairs the customer income status use case with the LiveData that screens observe for its
 * response.
 */
package com.zenrifen.cardinfo.ui.management

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.customer.CustomerIncomeStatusResponse
import com.zenrifen.apilayer.usecase.customer.CustomerIncomeStatusUseCase
import com.zenrifen.networks.model.Response

/**
 * Holds the customer income status use case and its LiveData result.
 */
class CardInfoManagementViewModel internal constructor(
    internal val customerIncomeStatusUseCase: CustomerIncomeStatusUseCase,
) : ViewModel() {

    /**
     * IncomeStatusResultHandler writes here on both success and failure, so observers see every
     * outcome in this one field.
     */
    internal val incomeStatusResult = MutableLiveData<Response<CustomerIncomeStatusResponse>>()
}
