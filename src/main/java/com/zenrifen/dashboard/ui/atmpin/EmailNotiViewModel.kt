/*
 * Holds the injected use case and a LiveData slot that observers can watch for an email
 * notification response.
 */
package com.zenrifen.dashboard.ui.atmpin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenrifen.apilayer.repository.custops.GetEmailNotiResponse
import com.zenrifen.apilayer.usecase.custops.GetEmailNotiUseCase
import com.zenrifen.networks.model.Response

class EmailNotiViewModel(val getEmailNotiUseCase: GetEmailNotiUseCase) : ViewModel()  {
    val emailNotiResponse: MutableLiveData<Response<GetEmailNotiResponse>> = MutableLiveData()

}
