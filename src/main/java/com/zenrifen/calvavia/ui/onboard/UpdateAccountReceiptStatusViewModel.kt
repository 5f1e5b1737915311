/*
 * Exposes the outcome of an account receipt status update as LiveData, with preferences and the
 * update use case supplied through the constructor.
 */
package com.zenrifen.calvavia.ui.onboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.calvavia.updatestatus.UpdateAccountReceiptStatusResponse
import com.zenrifen.apilayer.usecase.calvavia.UpdateAccountReceiptStatusUseCase
import com.zenrifen.networks.model.Response
import org.koin.core.component.KoinComponent
import app.store.AppPreferences

class UpdateAccountReceiptStatusViewModel(val prefs: AppPreferences, val updateAccountReceiptStatusUseCase: UpdateAccountReceiptStatusUseCase) : ViewModel(), KoinComponent {
    /**
     * Starts empty, so observers receive nothing until a Response is set on it.
     */
    val receiptStatusResult: MutableLiveData<Response<UpdateAccountReceiptStatusResponse>> = MutableLiveData()
}
