/*
 * Exposes one consent-fetch flow and two consent-save flows to the UI, each reporting through its
 * own LiveData. Each public method passes a use case a result handler object that holds this view
 * model. That handler then writes the outcome into the matching LiveData.
 */
package com.zenrifen.onboard.ui.terms

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.econsent.GetConsentRequest
import com.zenrifen.apilayer.repository.econsent.GetConsentResponse
import com.zenrifen.apilayer.repository.econsent.SaveConsentRequest
import com.zenrifen.apilayer.repository.econsent.SaveConsentResponse
import com.zenrifen.apilayer.usecase.econsent.GetConsentUseCase
import com.zenrifen.apilayer.usecase.econsent.SaveConsentUseCase
import com.zenrifen.networks.model.Response
import com.zenrifen.onboard.ui.common.TermsViewModel

class F1TermsAndConditionViewModel(
    private val getConsentUseCase: GetConsentUseCase,
    private val saveConsentUseCase: SaveConsentUseCase
) : TermsViewModel() {
    val consentLiveData: MutableLiveData<Response<GetConsentResponse>> = MutableLiveData()
    val saveConsentLiveData: MutableLiveData<Response<SaveConsentResponse>> = MutableLiveData()
    val viewConsentLiveData: MutableLiveData<Response<SaveConsentResponse>> = MutableLiveData()

    fun getConsent(consentCode: String?, locale: String) {
        // Only the fetch path posts Loading first; the two save paths leave their LiveData
        // unchanged until a handler writes to it.
        consentLiveData.value = Response.Loading
        getConsentUseCase(GetConsentRequest(consentCode, locale), result = GetConsentResultHandler(this))
    }

    fun saveConsent(request: SaveConsentRequest) =
        saveConsentUseCase(request, result = SaveConsentResultHandler(this))

    /**
     * This uses the same save use case as saveConsent. Only the handler differs, so the result
     * lands in viewConsentLiveData instead of saveConsentLiveData.
     */
    fun viewConsent(request: SaveConsentRequest) =
        saveConsentUseCase(request, result = ViewConsentResultHandler(this))
}
