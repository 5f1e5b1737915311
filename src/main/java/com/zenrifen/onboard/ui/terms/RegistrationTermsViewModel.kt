/*
 * Loads the registration terms in the app's default language and publishes them in termsLiveData.
 * It posts Loading first, then whatever transformResult derives from the use case result.
 */
package com.zenrifen.onboard.ui.terms

import androidx.lifecycle.MutableLiveData
import app.store.AppPreferences
import com.zenrifen.apilayer.repository.terms.AgreementContent
import com.zenrifen.apilayer.repository.terms.GetRegistrationTermsRequest
import com.zenrifen.apilayer.usecase.terms.GetRegistrationTermsUseCase
import com.zenrifen.core.extension.transformResult
import com.zenrifen.networks.model.Response
import com.zenrifen.onboard.ui.common.TermsViewModel

class RegistrationTermsViewModel(
    private val getTermsUseCase: GetRegistrationTermsUseCase,
    private val appPrefs: AppPreferences
) : TermsViewModel() {
    val termsLiveData: MutableLiveData<Response<AgreementContent?>> = MutableLiveData()

    fun loadTermsData() {
        termsLiveData.value = Response.Loading
        // TermsContentSelector reduces a successful response to the first record's terms, or to
        // null when there are no records.
        getTermsUseCase(GetRegistrationTermsRequest(appPrefs.defaultLanguage)) { result ->
            transformResult(result, termsLiveData, TermsContentSelector)
        }
    }
}
