/*
 * Runs the terms and consent steps of onboarding: each public method calls one use case and
 * reports the outcome to its own LiveData for the screen to observe. Every callback sets Error on
 * failure and Success on a non-null response. getConsent alone sets Loading first and records the
 * consent id it asked for. saveConsent and viewConsent send the same kind of request through the
 * same save use case but publish to separate LiveData, so observers can tell the two flows apart.
 */
package com.zenrifen.onboard.ui.consent

import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.custlogin.AgreementModel
import com.zenrifen.apilayer.repository.custlogin.SignAgreementRequest
import com.zenrifen.apilayer.repository.custlogin.SignAgreementResponse
import com.zenrifen.apilayer.repository.econsent.GetConsentRequest
import com.zenrifen.apilayer.repository.econsent.GetConsentResponse
import com.zenrifen.apilayer.repository.econsent.SaveConsentRequest
import com.zenrifen.apilayer.repository.econsent.SaveConsentResponse
import com.zenrifen.apilayer.usecase.custlogin.SignAgreementUseCase
import com.zenrifen.apilayer.usecase.econsent.GetConsentUseCase
import com.zenrifen.apilayer.usecase.econsent.SaveConsentUseCase
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.onboard.ui.common.TermsViewModel

class TermsAndConditionViewModel(
    private val signAgreementUseCase: SignAgreementUseCase,
    private val getConsentUseCase: GetConsentUseCase,
    private val saveConsentUseCase: SaveConsentUseCase
) : TermsViewModel() {

    val signAgreementState = MutableLiveData<Response<SignAgreementResponse>>()

    val getConsentState = MutableLiveData<Response<GetConsentResponse>>()

    val saveConsentState = MutableLiveData<Response<SaveConsentResponse>>()

    val viewConsentState = MutableLiveData<Response<SaveConsentResponse>>()

    /**
     * Holds every id passed to getConsent, in call order, including nulls and repeats; nothing
     * shown here clears it.
     */
    val processedConsentCodes = ArrayList<String?>()
    fun signAgreement(agreeModel: AgreementModel) {
        // Agreement is always accepted here, so the response is "Y"
        val isAgreed: Boolean? = true
        val agreement = if (isAgreed == true) "Y" else "I"
        // The request carries one agreement id and one answer, each wrapped in a one-element list,
        // with null as the middle argument.
        val signAgreementRequest =
            SignAgreementRequest(listOf(agreeModel.agreementId), null, listOf(agreement))
        signAgreementUseCase(signAgreementRequest) { result ->
            result.result(
                { failure ->
                    signAgreementState.value = Response.Error(failure)
                    failure
                },
                { response ->
                    response?.let {
                        signAgreementState.value = Response.Success(response)
                    }
                    response as FormData
                }
            )
        }
    }

    fun getConsent(consentId: String?, locale: String) {
        // Set before the call so observers can show progress until the callback replaces it with
        // Success or an error.
        getConsentState.value = Response.Loading
        getConsentUseCase(GetConsentRequest(consentId, locale)) { result ->
            result.result(
                { failure ->
                    ManagementHelpers.postFailure(failure, getConsentState)
                    failure
                },
                { response ->
                    getConsentState.value = Response.Success(response)
                    response as FormData
                }
            )
        }
        // The id is added once the request has been made, without waiting for its result, so a
        // failed fetch is still recorded.
        processedConsentCodes.add(consentId)
    }

    fun saveConsent(saveConsentRequest: SaveConsentRequest) {
        saveConsentUseCase(saveConsentRequest) { result ->
            result.result(
                { failure ->
                    saveConsentState.value = Response.Error(failure)
                    failure
                },
                { response ->
                    response?.let {
                        saveConsentState.value = Response.Success(response)
                    }
                    response as FormData
                }
            )
        }
    }

    /**
     * Only the target LiveData differs from saveConsent, so a save made to view a consent does not
     * reach saveConsentState observers.
     */
    fun viewConsent(saveConsentRequest: SaveConsentRequest) {
        saveConsentUseCase(saveConsentRequest) { result ->
            result.result(
                { failure ->
                    viewConsentState.value = Response.Error(failure)
                    failure
                },
                { response ->
                    response?.let {
                        viewConsentState.value = Response.Success(response)
                    }
                    response as FormData
                }
            )
        }
    }
}
