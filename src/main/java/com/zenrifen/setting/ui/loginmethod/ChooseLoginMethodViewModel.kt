/*
 * Passes the chosen login method to ChangeLoginMethodUseCase and publishes the request's progress
 * through loginMethodResult. The value is Loading first, then Failure or Success from the use case
 * callback.
 */
package com.zenrifen.setting.ui.loginmethod

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.custops.ChangeLoginMethodRequest
import com.zenrifen.apilayer.repository.custops.ChangeLoginMethodResponse
import com.zenrifen.apilayer.usecase.custops.ChangeLoginMethodUseCase
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import app.store.AppPreferences

class ChooseLoginMethodViewModel(
    val prefs: AppPreferences,
    private val changeLoginMethodUseCase: ChangeLoginMethodUseCase
) : ViewModel() {

    val loginMethodResult = MutableLiveData<Response<ChangeLoginMethodResponse>>()

    fun setLoginMethod(loginMethod: String) {
        // Written before the request, so the local flag changes even if the request fails. Any
        // string other than "Biometric" clears it.
        prefs.isBiometricEnabled = loginMethod == "Biometric"
        loginMethodResult.value = Response.Loading
        changeLoginMethodUseCase.invoke(ChangeLoginMethodRequest(loginMethod)) { res ->
            res.result(
                onFailure = {
                    loginMethodResult.value = Response.Failure(it)
                    it
                },
                onSuccess = {
                    if (it != null) {
                        // A null success body sets nothing, which leaves Loading as the last
                        // value.
                        loginMethodResult.value = Response.Success(it)
                    }
                    it as FormData?
                }
            )
        }
    }
}
