/*
 * Requests a Google Play Integrity token for a random nonce and cloud project, sends the token
 * with the package name to checkIntegrityUseCase, and sets integrityPassed from the backend's
 * isVerify. Token failures go through DispatchingFailureListener kind 1 to handleFailure. For an
 * IntegrityServiceException, handleFailure maps three error codes to navigation events; any other
 * code sets the verdict to false, and every failure is logged to Crashlytics. Backend errors set
 * integrityResponse to Error and are logged; they leave integrityPassed untouched.
 */
package com.zenrifen.onboard.ui.splash

import android.content.Context
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityServiceException
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse
import com.zenrifen.apilayer.repository.integrity.CheckIntegrityRequest
import com.zenrifen.networks.CrashlyticsHelper
import com.zenrifen.networks.LogType
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import kotlinx.coroutines.coroutineScope
import java.security.SecureRandom

/**
 * Requests an integrity token through the Google Play Integrity API
 * and checks it with the integrity use case.
 */
internal suspend fun IntegrityViewModel.playIntegrityRequest(context: Context): Unit = coroutineScope {
    // Create an instance of the integrity manager.
    val integrityManager = IntegrityManagerFactory.create(context)

    // Each character is drawn uniformly from 62 alphanumerics. random(50) yields 50 ASCII bytes,
    // which URL-safe Base64 turns into 68 characters, as 17 groups of 4, before any line
    // terminator.
    fun random(length: Int): String {
        val charPool = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        val secureRandom = SecureRandom()
        return (1..length).map { _ ->
            charPool[secureRandom.nextInt(charPool.length)]
        }
            .joinToString("")
    }

    // Random nonce, encoded with web-safe Base64 so that it can be used in a URL.
    val nonce = Base64.encodeToString(random(50).toByteArray(charset("UTF-8")), Base64.URL_SAFE)
    // A cloudProjectId that is not numeric falls back to 0 rather than failing.
    val cloudProjectNumber = cloudProjectId.toLongOrNull() ?: 0L
    // Request the integrity token from Google Play.
    val integrityTokenResponse: Task<IntegrityTokenResponse> =
        integrityManager.requestIntegrityToken(
            IntegrityTokenRequest.builder()
                .setCloudProjectNumber(cloudProjectNumber)
                .setNonce(nonce)
                .build()
        )

    integrityTokenResponse.addOnSuccessListener(
        DispatchingSuccessListener(0) { integrityTokenResponse: IntegrityTokenResponse ->
            val data = CheckIntegrityRequest(integrityTokenResponse.token(), context.packageName)
            // A null success response counts as not verified, because isVerify is read through a
            // safe call that defaults to false.
            checkIntegrityUseCase.invoke(data) { result ->
                result.result(
                    onFailure = { error ->
                        integrityResponse.value = Response.Error(error)

                        CrashlyticsHelper.setLog(LogType.ERROR, error.stackTraceToString())
                        CrashlyticsHelper.recordNonFatal(SecurityException(error))
                        error
                    },
                    onSuccess = { response ->
                        integrityPassed.value = response?.isVerify ?: false
                        response as FormData
                    }
                )
            }
        }
    )

    integrityTokenResponse.addOnFailureListener(
        DispatchingFailureListener(this@playIntegrityRequest, 1)
    )
}

internal object PlayIntegrityRequest {
    fun <T> dispatchResult(callback: (T) -> Unit, result: T) {
        callback(result)
    }

    fun handleFailure(viewModel: IntegrityViewModel, e: Exception) {
        // Error code -18 fires homeNavigation, -17 fires onboardNavigation and -3 fires
        // errorNavigation; these three codes leave integrityPassed unset.
        if (e is IntegrityServiceException) {
            when (e.errorCode) {
                -18 -> {
                    viewModel.homeNavigation.value = Unit
                }

                -17 -> {
                    viewModel.onboardNavigation.value = Unit
                }

                -3 -> {
                    viewModel.errorNavigation.value = Unit
                }

                else -> {
                    viewModel.integrityPassed.value = false
                }
            }

            CrashlyticsHelper.setLog(LogType.ERROR, e.stackTraceToString())
            CrashlyticsHelper.recordNonFatal(e)
        } else {
            viewModel.integrityPassed.value = false

            CrashlyticsHelper.setLog(LogType.ERROR, e.stackTraceToString())
            CrashlyticsHelper.recordNonFatal(SecurityException(e))
        }
        e.printStackTrace()
    }
}
