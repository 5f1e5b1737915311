/*
 * Runs an add-account request and reports its progress through one LiveData. The value moves from
 * Loading to Error or Success as the use case calls back.
 */
package com.zenrifen.onboard.ui.opt.verify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.cw.CWAddAccountRequest
import com.zenrifen.apilayer.repository.cw.CWAddAccountResponse
import com.zenrifen.apilayer.usecase.cw.CWAddAccountUseCase
import com.zenrifen.networks.model.Response

class CWAddAccountViewModel(
    private val accountUseCase: CWAddAccountUseCase
) : ViewModel() {

    val cwAddAccountResult = MutableLiveData<Response<CWAddAccountResponse>>()

    fun addAccount(request: CWAddAccountRequest) {
        cwAddAccountResult.value = Response.Loading
        // On failure an Error is posted. On success only a non-null response becomes Success, so a
        // null response leaves Loading in place.
        accountUseCase(request) {
            it.result({ failure ->
                cwAddAccountResult.value = Response.Error(failure)
                failure
            }, { response ->
                response?.let { cwAddAccountResult.value = Response.Success(it) }
                response
            })
        }
    }
}
