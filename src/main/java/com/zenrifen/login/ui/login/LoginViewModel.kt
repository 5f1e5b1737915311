/*
 * Holds login-screen state as LiveData and starts use-case calls for PIN verification, language
 * change and app-text download. Each public method builds a request, calls its use case and passes
 * a result handler built with this ViewModel. verifyPin and updateLanguagePackage first publish
 * Response.Loading, so observers can show progress before the result arrives.
 */
package com.zenrifen.login.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.store.AppPreferences
import com.zenrifen.apilayer.repository.custlogin.LoginBioResponse
import com.zenrifen.apilayer.repository.custlogin.LoginPinResponse
import com.zenrifen.apilayer.repository.appconfig.GetAppTextsRequest
import com.zenrifen.apilayer.repository.custops.ChangeLanguageRequest
import com.zenrifen.apilayer.repository.custops.ChangeLanguageResponse
import com.zenrifen.apilayer.repository.custops.VerifyPinRequest
import com.zenrifen.apilayer.repository.custops.VerifyPinResponse
import com.zenrifen.apilayer.usecase.appconfig.GetAppTextsUseCase
import com.zenrifen.apilayer.usecase.custlogin.LoginBioUseCase
import com.zenrifen.apilayer.usecase.custlogin.LoginPinUseCase
import com.zenrifen.apilayer.usecase.custops.ChangeLanguageUseCase
import com.zenrifen.apilayer.usecase.custops.VerifyPinUseCase
import com.zenrifen.core.util.SingleEventLiveData
import com.zenrifen.networks.model.Response
import java.util.Locale

/**
 * Use cases and prefs are injected; loginPinUseCase and loginBioUseCase are internal, so other
 * code in the module can invoke them directly.
 */
class LoginViewModel(
    internal val loginPinUseCase: LoginPinUseCase,
    internal val loginBioUseCase: LoginBioUseCase,
    private val getAppTextsUseCase: GetAppTextsUseCase,
    private val verifyPinUseCase: VerifyPinUseCase,
    private val changeLanguageUseCase: ChangeLanguageUseCase,
    val prefs: AppPreferences
) : ViewModel() {

    val loginPinResponse = MutableLiveData<Response<LoginPinResponse>>()
    /**
     * Carries the state of the app-text download started by updateLanguagePackage.
     */
    val stringResponse = SingleEventLiveData<Response<String>>()

    val loginBioResponse = MutableLiveData<Response<LoginBioResponse>>()
    val changeLanguageResponse = MutableLiveData<Response<ChangeLanguageResponse>>()

    val biometricEnabled = MutableLiveData<Boolean>()

    val verifyPinResponse = MutableLiveData<Response<VerifyPinResponse>>()

    fun verifyPin(pin: String) {
        // Set synchronously before the call so observers see Loading first.
        verifyPinResponse.value = Response.Loading
        verifyPinUseCase(VerifyPinRequest(pin), result = VerifyPinResultHandler(this))
    }

    fun changeLanguage(language: String) {
        // No Loading state is posted here; the language code goes in the token field, uppercased
        // with Locale.ENGLISH so 'tr' becomes 'TR' whatever the device locale.
        changeLanguageUseCase(
            ChangeLanguageRequest(data = "", token = language.uppercase(Locale.ENGLISH)),
            result = ChangeLanguageResultHandler(this)
        )
    }

    fun updateLanguagePackage(languageTag: String) {
        stringResponse.value = Response.Loading
        // The request sends the uppercased tag but looks up the stored texts version with the tag
        // as given, e.g. 'en' reads the version for 'en' and sends 'EN'; the handler receives the
        // original tag.
        getAppTextsUseCase(
            GetAppTextsRequest(languageTag.uppercase(Locale.ENGLISH), prefs.getAppTextsVersion(languageTag)),
            result = UpdateLanguagePackageResultHandler(this, languageTag)
        )
    }
}
