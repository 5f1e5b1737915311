/*
 * Holds the merchant list use case and merchantListResult. SelectCardActivity sets that LiveData
 * to Loading, the result handlers fill it with Success or Error, and the activity observes it.
 */
package com.zenrifen.calvavia.ui.selectcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.usecase.calvavia.GetMerchantListUseCase
import com.zenrifen.networks.model.Response
import app.merchant.MerchantDisplay
import org.koin.core.component.KoinComponent

class SelectCardViewModel(val getMerchantListUseCase: GetMerchantListUseCase) : ViewModel(), KoinComponent {
    val merchantListResult: MutableLiveData<Response<MerchantDisplay>> = MutableLiveData()
}
