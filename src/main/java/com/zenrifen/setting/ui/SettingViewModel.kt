/*
 * Sends language changes and fetches localized text packages through two use cases, publishing
 * each outcome on LiveData for the screen. changeLanguage reports the server reply on
 * changeLanguageResult. updateLanguagePackage first posts Loading on languageResult, then stores
 * the parsed texts in Restring's string repository for that locale, and only then posts Success
 * with the language code. Both callbacks set LiveData values directly, which LiveData allows only
 * on the main thread.
 */
package com.zenrifen.setting.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.store.AppPreferences
import com.zenrifen.apilayer.repository.appconfig.GetAppTextsRequest
import com.zenrifen.apilayer.repository.custops.ChangeLanguageRequest
import com.zenrifen.apilayer.repository.custops.ChangeLanguageResponse
import com.zenrifen.apilayer.usecase.appconfig.GetAppTextsUseCase
import com.zenrifen.apilayer.usecase.custops.ChangeLanguageUseCase
import com.zenrifen.core.extension.jsonToStringMap
import com.zenrifen.core.util.SingleEventLiveData
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import java.util.Locale
import dev.b3nedikt.restring.Restring

class SettingViewModel(
    private val changeLanguageUseCase: ChangeLanguageUseCase,
    private val getAppTextsUseCase: GetAppTextsUseCase,
    private val appPreference: AppPreferences

) : ViewModel() {

    val changeLanguageResult = MutableLiveData<Response<ChangeLanguageResponse>>()

    val languageResult = SingleEventLiveData<Response<String>>()

    fun changeLanguage(language: String) {
        // The language code travels in the token field, uppercased with Kotlin's locale-invariant
        // uppercase(), so "en" becomes "EN".
        val body = ChangeLanguageRequest(
            data = "",
            token = language.uppercase()
        )
        changeLanguageUseCase.invoke(body) {
            it.result(
                onFailure = { failure ->
                    changeLanguageResult.value = Response.Error(failure)
                    failure
                },
                onSuccess = { response ->
                    response?.let {
                        // A null success body posts nothing, so observers get no update for that
                        // call, and the lambda hands result Unit in its place.
                        changeLanguageResult.value = Response.Success(it)
                    }
                    response ?: Unit
                }
            )
        }
    }

    fun updateLanguagePackage(language: String) {
        languageResult.value = Response.Loading
        // The request carries the stored texts version for this language. If the response or its
        // model is null, no Success is posted and languageResult stays at Loading.
        getAppTextsUseCase.invoke(
            GetAppTextsRequest(language.uppercase(Locale.ENGLISH), appPreference.getAppTextsVersion(language))
        ) { result ->
            result.result(
                onFailure = {
                    languageResult.value = Response.Error(it)
                    it
                },
                onSuccess = { response ->
                    response?.let { r ->
                        r.model?.let { t ->
                            jsonToStringMap(t).let { map ->
                                val locale = Locale.forLanguageTag(language)
                                // Success is posted only after the parsed texts are stored for
                                // the locale.
                                Restring.stringRepository.setStrings(locale, map)
                                languageResult.value = Response.Success(language)
                            }
                        }
                    }
                    response as FormData
                }
            )
        }
    }
}
