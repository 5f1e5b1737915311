/*
 * Drives the splash screen by running the key exchange with the server, loading remote app texts,
 * and starting the version-check and app-config requests handled by CheckAppVersionHandler and
 * AppConfigsHandler. Those handlers write back into this model's public LiveData and flags, so the
 * model is state shared by all of these steps. Each successful step sets its own flag and posts
 * Response.Success with the session state derived from the stored sessionId; failures post
 * Response.Error. The key exchange chains four asynchronous calls and restarts from the top on a
 * failure, up to a retry limit that initEncryptParameters resets.
 */
package com.zenrifen.onboard.ui.splash

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import app.store.AppPreferences
import com.zenrifen.apilayer.repository.appconfig.CheckAppVersionResponse
import com.zenrifen.apilayer.repository.appconfig.GetAppTextsRequest
import com.zenrifen.apilayer.repository.data.CleanEncryptKeyRequest
import com.zenrifen.apilayer.repository.data.GetIvRandomRequest
import com.zenrifen.apilayer.repository.data.GetSecurityKeyRequest
import com.zenrifen.apilayer.usecase.appconfig.CheckAppVersionUseCase
import com.zenrifen.apilayer.usecase.appconfig.GetAppConfigsUseCase
import com.zenrifen.apilayer.usecase.appconfig.GetAppTextsUseCase
import com.zenrifen.apilayer.usecase.data.CleanEncryptKeyUseCase
import com.zenrifen.apilayer.usecase.data.GetIvRandomUseCase
import com.zenrifen.apilayer.usecase.data.GetSecurityKeyUseCase
import com.zenrifen.core.extension.jsonToStringMap
import com.zenrifen.core.util.SingleEventLiveData
import com.zenrifen.networks.CrashlyticsHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.onboard.ui.common.TermsViewModel
import com.zenrifen.onboard.utils.IdGenerator
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import android.content.Context
import android.location.Location
import com.zenrifen.apilayer.repository.appconfig.CheckAppVersionRequest
import com.zenrifen.apilayer.repository.appconfig.GetAppConfigsRequest
import com.zenrifen.networks.LogType
import dev.b3nedikt.restring.Restring

class SplashViewModel(
    val checkAppVersionUseCase: CheckAppVersionUseCase,
    val getAppConfigsUseCase: GetAppConfigsUseCase,
    val getSecurityKeyUseCase: GetSecurityKeyUseCase,
    val getAppTextsUseCase: GetAppTextsUseCase,
    val getIvRandomUseCase: GetIvRandomUseCase,
    val cleanEncryptKeyUseCase: CleanEncryptKeyUseCase,
    val appPreference: AppPreferences,
    val keyGenerator: IdGenerator
) : TermsViewModel() {

    /**
     * Counts key-exchange attempts since initEncryptParameters or the last verified exchange;
     * resetEncryptKeys increments it before each attempt.
     */
    private var retryCount = 0
    val languageResult = SingleEventLiveData<Response<String>>()
    /**
     * Written by the key exchange, by the app-text load and by AppConfigsHandler; each success
     * carries the session state at that moment.
     */
    val sessionState = MutableLiveData<Response<SessionState>>()
    /**
     * These four flags are set to true by their step on success; nothing in this class sets them
     * back to false.
     */
    var appConfigsLoaded = false
    var appTextsLoaded = false
    var securityKeyVerified = false
    var appVersionChecked = false
    val updateRequired = MutableLiveData<Boolean>()
    val appVersionResult = MutableLiveData<Response<CheckAppVersionResponse>>()
    val shortcutMenu = MutableLiveData<String>()

    /**
     * Only two states exist, and getSessionState chooses between them by whether a sessionId is
     * stored.
     */
    sealed class SessionState {
        object Authenticated : SessionState()
        object Unauthenticated : SessionState()
    }

    fun resetEncryptKeys() {
        // give up after five failed key exchanges
        if (retryCount >= 5) {
            sessionState.value = Response.Error(
                Failure.UnKnownError(
                    Exception("Key match failed")
                )
            )
            return
        }
        retryCount++

        appPreference.currentIv = ""
        // Both random keys stay empty until an exchange verifies; the IV is stored earlier, as
        // soon as it arrives.
        appPreference.currentRandomKeyA = ""
        appPreference.currentRandomKeyB = ""

        // Order of calls: clear the server-side key for this deviceId, fetch an IV, send a locally
        // generated key A and receive key B plus key A encrypted, then decrypt and compare. Each
        // failure, and a null security-key response, restarts from the top through
        // resetEncryptKeys.
        cleanEncryptKeyUseCase(
            CleanEncryptKeyRequest(appPreference.deviceId)
        ) { result ->
            result.result(
                onFailure = {
                    resetEncryptKeys()
                },
                onSuccess = {
                    getIvRandomUseCase(GetIvRandomRequest()) { result ->
                        result.result(
                            onFailure = {
                                resetEncryptKeys()
                            },
                            onSuccess = {
                                val ivString = it?.encryIv
                                if (ivString != null) {
                                    // When encryIv is null, the chain ends with no retry and no
                                    // sessionState update.
                                    appPreference.currentIv = ivString
                                    val keyAString = keyGenerator.generateId()

                                    getSecurityKeyUseCase(GetSecurityKeyRequest(keyAString)) { result ->
                                        result.result(
                                            onFailure = {
                                                resetEncryptKeys()
                                            },
                                            onSuccess = { resultSecurityKey ->
                                                resultSecurityKey?.let {
                                                    val keyBString = it.encryRandom
                                                    // The AES key is key A followed by key B as text;
                                                    // its byte length must be 16, 24 or 32, otherwise
                                                    // cipher.init throws and the catch restarts the
                                                    // exchange.
                                                    val finalKeyString = "$keyAString$keyBString"

                                                    // The bytes of the IV string are used directly; CBC
                                                    // needs exactly 16 bytes, and any other length also
                                                    // ends in the catch.
                                                    val iv: ByteArray = ivString.toByteArray()
                                                    val ivSpec = IvParameterSpec(iv)
                                                    val keyBytes = finalKeyString.toByteArray()
                                                    val secretKeySpec =
                                                        SecretKeySpec(keyBytes, "AES")

                                                    val dat = it.encryptARandom

                                                    val cipher: Cipher =
                                                        Cipher.getInstance("AES/CBC/PKCS7PADDING")
                                                    lateinit var decryptedARandom: String

                                                    // Any decryption failure, such as bad Base64 in dat,
                                                    // wrong padding or a mismatched key, lands in the
                                                    // catch and triggers another attempt.
                                                    try {
                                                        cipher.init(
                                                            Cipher.DECRYPT_MODE,
                                                            secretKeySpec,
                                                            ivSpec
                                                        )
                                                        val result =
                                                            cipher.doFinal(
                                                                Base64.decode(
                                                                    dat,
                                                                    Base64.DEFAULT
                                                                )
                                                            )
                                                        decryptedARandom = String(result, Charsets.UTF_8)
                                                        // The server shows it derived the same key by
                                                        // returning key A encrypted with it; only a match
                                                        // stores the keys, resets retryCount and posts
                                                        // success.
                                                        if (decryptedARandom == keyAString) {
                                                            retryCount = 0
                                                            appPreference.currentRandomKeyA =
                                                                keyAString
                                                            // When encryRandom is null, currentRandomKeyB keeps
                                                            // the empty value set at the start.
                                                            if (keyBString != null)
                                                                appPreference.currentRandomKeyB =
                                                                    keyBString
                                                            securityKeyVerified = true
                                                            sessionState.value =
                                                                Response.Success(getSessionState())
                                                        } else
                                                            resetEncryptKeys()
                                                    } catch (e: Exception) {
                                                        resetEncryptKeys()
                                                    }
                                                } ?: resetEncryptKeys()
                                            }
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
            )
        }
    }

    fun getSessionState(): SessionState {
        // isNullOrEmpty makes both null and "" count as no session.
        return if (!appPreference.sessionId.isNullOrEmpty())
            SessionState.Authenticated
        else
            SessionState.Unauthenticated
    }

    /**
     * isFromUI picks the channel: true posts Loading and then Success with the tag, or Error, to
     * languageResult; false reports only to sessionState and sets appTextsLoaded.
     */
    fun updateLanguagePackage(languageTag: String, isFromUI: Boolean) {
        if (isFromUI)
            languageResult.value = Response.Loading
        // The request uses the upper-cased tag, so "th" becomes "TH", while the stored version is
        // looked up with the tag as given.
        val lang = languageTag.uppercase(Locale.ENGLISH)
        val currentVersion = appPreference.getAppTextsVersion(languageTag)
        getAppTextsUseCase(GetAppTextsRequest(lang, currentVersion)) { result ->
            result.result(
                onFailure = {
                    if (isFromUI)
                        languageResult.value = Response.Error(it)
                    else
                        sessionState.value = Response.Error(it)
                },
                onSuccess = { content ->
                    content?.model?.let { content ->
                        val locale = Locale.forLanguageTag(languageTag)
                        // The returned JSON becomes a string map installed for that locale through
                        // Restring; a null model posts nothing, so a UI caller stays at Loading.
                        Restring.stringRepository.setStrings(locale, jsonToStringMap(content))
                        if (isFromUI)
                            languageResult.value = Response.Success(languageTag)
                        else {
                            appTextsLoaded = true
                            sessionState.value = Response.Success(getSessionState())
                        }
                    }
                }
            )
        }
    }

    fun updateCrashlyticsUser() {
        // The device id is always sent, as empty when missing; the citizen id and session are set
        // only when present.
        CrashlyticsHelper.setUserId(appPreference.deviceId.orEmpty())
        if (!appPreference.citizenId.isNullOrEmpty()) {
            CrashlyticsHelper.setCustomCID(appPreference.citizenId ?: "")
        }
        if (!appPreference.sessionId.isNullOrEmpty())
            CrashlyticsHelper.setCustomSession(appPreference.sessionId ?: "")
    }

    fun saveLastLocation(latitude: String, longitude: String) {
        // Stored as "latitude,longitude", for example "13.75,100.5"; setLocation stores "0,0" when
        // no location is known.
        val lastLocation = "$latitude,$longitude"
        appPreference.lastLocation = lastLocation
    }

    fun checkAppVersion(context: Context, request: CheckAppVersionRequest, currentLangTag: String) {
        // The handler gets this model, the context used to read the installed version name, and
        // the language tag used for the follow-up texts request.
        checkAppVersionUseCase(request, result = CheckAppVersionHandler(this, context, currentLangTag))
    }

    fun onAppVersionChecked(response: CheckAppVersionResponse) = AppVersionResponseCallback(response)

    fun updateAppConfigs() {
        // AppConfigsHandler writes the config results back into this model's preferences and
        // sessionState.
        getAppConfigsUseCase(GetAppConfigsRequest(), result = AppConfigsHandler(this))
    }

    /** A new key exchange with the server each time the entry screen opens. */
    fun initEncryptParameters() {
        // Resetting the counter gives each call a fresh five attempts.
        retryCount = 0
        resetEncryptKeys()
    }

    fun setLocation(location: Location?) {
        if (location != null) {
            saveLastLocation(location.latitude.toString(), location.longitude.toString())
        } else {
            saveLastLocation("0", "0")
        }
    }

    /** The device id identifies this installation to the server; it is made once. */
    fun storeDeviceId() {
        // An id is generated only when none is stored, so repeated calls keep the same id;
        // resetEncryptKeys sends it in CleanEncryptKeyRequest.
        if (appPreference.deviceId.isNullOrEmpty()) {
            appPreference.deviceId = keyGenerator.generateId()
        }
    }

    fun sendDeviceStatus(rooted: String, emulator: String) {
        // The values are only logged as an info line; nothing here acts on them.
        CrashlyticsHelper.setLog(LogType.INFO, "device status: rooted $rooted, emulator $emulator")
    }
}
