/*
 * Registers the device's push token with the backend and publishes the outcome through
 * registerResult. registerDeviceId picks the Huawei token when one is stored, otherwise the Google
 * one, and sets Loading. It then hands the request to the use case, whose callback sets Error or
 * Success and, on success, stores the returned citizenId in preferences.
 */
package com.zenrifen.onboard.ui.splash

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.zenrifen.apilayer.repository.custreg.RegisterDeviceIdRequest
import com.zenrifen.apilayer.repository.custreg.RegisterDeviceIdResponse
import com.zenrifen.apilayer.usecase.custreg.RegisterDeviceIdUseCase
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import com.zenrifen.onboard.ui.common.TermsViewModel
import app.store.AppPreferences

class CrossDeviceViewModel(
    val pref: AppPreferences,
    private val deviceIdUseCase: RegisterDeviceIdUseCase
) : TermsViewModel() {
    //state

    val registerResult = MutableLiveData<Response<RegisterDeviceIdResponse>>()
    val preferences: AppPreferences get() = pref

    //method
    fun registerDeviceId() {
        // Any non-empty Huawei token wins, so a stored notifyTokenHms "abc" gives ("abc",
        // "HUAWEI") even when a Google token exists; with neither stored, "" is sent as a GOOGLE
        // token.
        val (token, deviceTokenType) = when {
            pref.notifyTokenHms.orEmpty().isNotEmpty() -> {
                pref.notifyTokenHms.orEmpty() to "HUAWEI"
            }
            else -> {
                pref.notifyToken.orEmpty() to "GOOGLE"
            }
        }
        // Loading is posted before the call so observers see progress; the use-case callback later
        // replaces it.
        this.registerResult.value = Response.Loading
        deviceIdUseCase.invoke(
            RegisterDeviceIdRequest(notifyToken = token, notifyProvider = deviceTokenType)
        ) { result ->
            result.result(
                onFailure = { error ->
                    this.registerResult.value = Response.Error(error)
                    error
                },
                onSuccess = { data ->
                    if (data != null) {
                        // citizenId is stored before Success is posted, so an observer reacting to
                        // Success can already read it from pref; a null data posts nothing,
                        // leaving registerResult at Loading.
                        pref.citizenId = data.citizenId
                        this.registerResult.value = Response.Success(data)
                    }
                    data as FormData
                }
            )
        }
    }

    companion object {
        val mobileUri: Uri = Uri.parse("content://com.reactnativesharingdata.sampleco.mobile/data")
        val loanUri: Uri = Uri.parse("content://com.reactnativesharingdata.sampleco.loan/data")
    }
}
