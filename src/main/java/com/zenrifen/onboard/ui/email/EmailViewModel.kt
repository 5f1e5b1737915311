/*
 * Drives the email step: each public method builds a request, calls one use case and publishes the
 * outcome on its own LiveData for the UI to observe. checkAgreement, getConsentType and
 * registerConfirm handle results in inline lambdas, while signAgreement and confirmEmail pass
 * handler classes that write back into this model's LiveData. Besides those fields,
 * registerConfirm reads push tokens from AppPreferences and updates it on success. The methods set
 * LiveData values directly, so they must be called on the main thread.
 */
package com.zenrifen.onboard.ui.email

import androidx.lifecycle.MutableLiveData
import app.store.AppPreferences
import com.zenrifen.apilayer.repository.custlogin.CheckAgreementRequest
import com.zenrifen.apilayer.repository.custlogin.CheckAgreementResponse
import com.zenrifen.apilayer.repository.custlogin.SignAgreementRequest
import com.zenrifen.apilayer.repository.custlogin.SignAgreementResponse
import com.zenrifen.apilayer.repository.custreg.ConfirmEmailRequest
import com.zenrifen.apilayer.repository.custreg.ConfirmEmailResponse
import com.zenrifen.apilayer.repository.custreg.RegisterConfirmRequest
import com.zenrifen.apilayer.repository.custreg.RegisterConfirmResponse
import com.zenrifen.apilayer.repository.econsent.GetConsentTypeRequest
import com.zenrifen.apilayer.repository.econsent.GetConsentTypeResponse
import com.zenrifen.apilayer.usecase.custlogin.CheckAgreementUseCase
import com.zenrifen.apilayer.usecase.custlogin.SignAgreementUseCase
import com.zenrifen.apilayer.usecase.custreg.ConfirmEmailUseCase
import com.zenrifen.apilayer.usecase.custreg.RegisterConfirmUseCase
import com.zenrifen.apilayer.usecase.econsent.GetConsentTypeUseCase
import com.zenrifen.cardinfo.ui.management.ManagementHelpers
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.onboard.model.OtpVerifyRegisterDisplay
import com.zenrifen.onboard.ui.common.TermsViewModel
import com.zenrifen.onboard.utils.CodeLists

class EmailViewModel(
    val prefs: AppPreferences,
    val registerConfirmUseCase: RegisterConfirmUseCase,
    val signAgreementUseCase: SignAgreementUseCase,
    val checkAgreementUseCase: CheckAgreementUseCase,
    val confirmEmailUseCase: ConfirmEmailUseCase,
    val getConsentTypeUseCase: GetConsentTypeUseCase
) : TermsViewModel() {

    /**
     * Each operation has its own LiveData, which receives Success or a failure for that operation;
     * getConsentType, signAgreement and confirmEmail set Loading on theirs before calling the use
     * case.
     */
    val registerConfirmResult = MutableLiveData<Response<RegisterConfirmResponse>>()
    val checkAgreementResult = MutableLiveData<Response<CheckAgreementResponse>>()
    val signAgreementResult = MutableLiveData<Response<SignAgreementResponse>>()
    val confirmEmailResult = MutableLiveData<Response<ConfirmEmailResponse>>()
    val consentTypeResult = MutableLiveData<Response<GetConsentTypeResponse>>()

    /**
     * Set to true when checkAgreement or registerConfirm starts a request; those two do not put a
     * Loading state on their result LiveData.
     */
    val loading = MutableLiveData<Boolean>()

    /**
     * CheckAgreementRequest takes language, reference, code, types, which is not this parameter
     * order; passing types = null explicitly sends null instead of the CodeLists default.
     */
    fun checkAgreement(code: String?, reference: String?, types: List<String>? = CodeLists.agreementTypes) {
        val defaultLanguage = prefs.defaultLanguage
        val request = CheckAgreementRequest(defaultLanguage, reference, code, types)
        loading.value = true
        checkAgreementUseCase(request) { res ->
            val data = checkAgreementResult
            res.result(
                {
                    ManagementHelpers.postFailure(it, data)
                    it
                },
                {
                    data.value = Response.Success(it)
                    it as FormData
                }
            )
        }
    }

    fun signAgreement(request: SignAgreementRequest) {
        signAgreementResult.value = Response.Loading
        signAgreementUseCase(request, result = SignAgreementHandler(this))
    }

    fun confirmEmail(request: ConfirmEmailRequest) {
        confirmEmailResult.value = Response.Loading
        confirmEmailUseCase(request, result = ConfirmEmailHandler(this))
    }

    fun getConsentType() {
        consentTypeResult.value = Response.Loading
        getConsentTypeUseCase(GetConsentTypeRequest()) { res ->
            val data = consentTypeResult
            res.result(
                {
                    ManagementHelpers.postFailure(it, data)
                    it
                },
                {
                    data.value = Response.Success(it)
                    it as FormData
                }
            )
        }

    }

    fun registerConfirm(
        pin: String?,
        response: OtpVerifyRegisterDisplay?
    ) {
        // The Huawei push token takes precedence when one is registered
        val token: String
        val notifyBy: String
        // orEmpty makes a null HMS token count as empty, so notifyTokenHms = null falls through to
        // the Google token with notifyBy = "GOOGLE"; that token becomes an empty string if
        // notifyToken is also null.
        if (prefs.notifyTokenHms.orEmpty().isNotEmpty()) {
            token = prefs.notifyTokenHms.orEmpty()
            notifyBy = "HUAWEI"
        } else {
            token = prefs.notifyToken.orEmpty()
            notifyBy = "GOOGLE"
        }

        // Arguments are positional; a null display leaves citizenId, email and regAuthToken null
        // in the request.
        val request = RegisterConfirmRequest(
            pin,
            response?.citizenId,
            response?.email,
            notifyBy,
            token,
            "",
            response?.regAuthToken
        )
        loading.value = true
        registerConfirmUseCase(
            request
        ) { res ->
            res.result(
                {
                    // Unlike the other operations, a failure is posted directly as Response.Error
                    // rather than through ManagementHelpers.postFailure.
                    registerConfirmResult.value = Response.Error(it)
                    it
                },
                {
                    // A non-null response first stores citizenId and sets isLoginByPin in prefs,
                    // then publishes Success, so observers see the updated preferences; a null
                    // response publishes nothing and returns Unit.
                    it?.let { response ->
                        prefs.citizenId = response.citizenId
                        prefs.isLoginByPin = true
                        registerConfirmResult.value = Response.Success(response)
                    }
                    if (it != null) it as FormData else Unit
                }
            )
        }

    }
}
