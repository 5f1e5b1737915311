/*
 * Fetches the privacy agreement through CheckAgreementUseCase and publishes loading, error and
 * success states on agreementState for the activity to observe. The request asks only for the
 * PRIVACY type, in the language stored in preferences.
 */
package com.zenrifen.setting.ui.privacy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.store.AppPreferences
import com.zenrifen.apilayer.repository.custlogin.CheckAgreementRequest
import com.zenrifen.apilayer.repository.custlogin.CheckAgreementResponse
import com.zenrifen.apilayer.usecase.custlogin.CheckAgreementUseCase
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class PrivacyPolicyViewModel(
    private val checkAgreementUseCase: CheckAgreementUseCase,
    private val prefs: AppPreferences
) :
    ViewModel() {
    val agreementState = MutableLiveData<Response<CheckAgreementResponse>>()

    fun getPrivacyPolicy() {
        // LiveData only accepts a direct value assignment on the main thread, so this call and the
        // callbacks below must run there.
        agreementState.value = Response.Loading
        checkAgreementUseCase.invoke(
            CheckAgreementRequest(
                language = prefs.defaultLanguage,
                consentVersion = "",
                consentStatus = "",
                type = listOf("PRIVACY")
            )
        ) {
            it.result({ error ->
                agreementState.value = Response.Error(error)
                error
            }, { data ->
                data?.let {
                    agreementState.value = Response.Success(data)
                }
                data as FormData?
            })
        }
    }
}
