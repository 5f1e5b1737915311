/*
 * Handles the app-config result for SplashViewModel; updateAppConfigs passes an instance as the
 * use case's result callback. A failure goes straight to sessionState as an error. On success only
 * the first record is used. It writes the promotion URLs, the login-attempt limit and the filtered
 * app-security list into the shared appPreference. It then marks configs as loaded and posts the
 * current session state.
 */
package com.zenrifen.onboard.ui.splash

import app.model.slider.AppSecurityDisplay
import com.zenrifen.apilayer.repository.appconfig.GetAppConfigsResponse
import com.zenrifen.core.util.CachedValues
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result

class AppConfigsHandler(private val model: SplashViewModel) : Function1<Result<Failure, GetAppConfigsResponse?>, Unit> {

    /**
     * When the response is null or has no records, neither appConfigsLoaded nor sessionState is
     * touched, so that call posts nothing.
     */
    override fun invoke(res: Result<Failure, GetAppConfigsResponse?>) {
        res.result(
            onFailure = {
                val errorResponse = Response.Error(it)
                model.sessionState.value = errorResponse
            },
            onSuccess = { response ->
                response?.records?.firstOrNull()?.let { result ->
                    result.let {
                        model.appPreference.setKtcPromoteUrl(it.ktcPromoteUrl)
                        model.appPreference.ktcPromoteUrlThai = it.ktcPromoteUrlThai

                        // The stored limit is overwritten only when the server sends a value;
                        // otherwise the previous one stays.
                        it.maxLoginAttempts?.let { model.appPreference.maxLoginAttempts = it.toInt() }

                        // update app security
                        result.appSecurityList?.let {
                            // Mapping runs only when appSecurityList is present; a null list
                            // leaves the stored list and CachedValues untouched.
                            val appSecurityList = it.map {
                                AppSecurityDisplay(
                                    appSecurityId = it.appSecurityId,
                                    appId = it.appId,
                                    appName = it.appName,
                                    os = it.os,
                                    appVersion = it.appVersion,
                                    severity = it.severity,
                                    version = it.version
                                )
                            }

                            // clear cached values
                            CachedValues.cachedText = null
                            CachedValues.cachedItems = null

                            // remove white list apps
                            val whiteList = model.appPreference.appWhiteList.orEmpty()
                            // An entry is dropped only when both conditions hold: with whitelist
                            // {"x"}, appId "x" with severity "W" is removed, while appId "x" with
                            // any other severity is kept.
                            val filteredAppSecurityList = appSecurityList.filter { !(whiteList.contains(it.appId) && it.severity == "W") }

                            model.appPreference.appSecurityList = filteredAppSecurityList
                        }

                    }
                    model.appConfigsLoaded = true
                    // getSessionState is evaluated here, so the posted value reflects whether a
                    // sessionId is stored at this moment.
                    val successResponse = Response.Success<SplashViewModel.SessionState>(model.getSessionState())
                    model.sessionState.value = successResponse
                }
            }
        )
    }
}
