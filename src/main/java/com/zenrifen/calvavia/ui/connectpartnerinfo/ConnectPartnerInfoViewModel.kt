/*
 * Holds the preferences and connect-merchant use case that the click listener and callbacks reach
 * into directly. It also holds the LiveData that the listener sets to Loading and the callbacks
 * set to Success or Error.
 */
package com.zenrifen.calvavia.ui.connectpartnerinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.calvavia.connectmerchant.ConnectMerchantResponse
import com.zenrifen.apilayer.usecase.calvavia.ConnectMerchantUseCase
import com.zenrifen.networks.model.Response
import org.koin.core.component.KoinComponent
import app.store.AppPreferences

class ConnectPartnerInfoViewModel constructor(
  val prefs: AppPreferences,
  val connectMerchantUseCase: ConnectMerchantUseCase
) : ViewModel(), KoinComponent {

  val connectMerchantResult = MutableLiveData<Response<ConnectMerchantResponse>>()
}
