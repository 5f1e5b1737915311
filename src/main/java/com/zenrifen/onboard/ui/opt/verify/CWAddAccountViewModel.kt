package com.zenrifen.onboard.ui.opt.verify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.cw.CWAddAccountResponse
import com.zenrifen.apilayer.usecase.cw.CWAddAccountUseCase
import com.zenrifen.networks.model.Response

/**
 * Holds the add-account response for the screen to observe.
 */
class CWAddAccountViewModel(
    private val accountUseCase: CWAddAccountUseCase
) : ViewModel() {

    val cwAddAccountResult = MutableLiveData<Response<CWAddAccountResponse>>()
}
