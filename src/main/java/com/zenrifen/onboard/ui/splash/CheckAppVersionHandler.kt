/*
 * Processes the app-version check result and decides whether the app must update before
 * continuing. An update is flagged when the server sets isMin to "Y", or when isVersionHigher
 * finds its versionId above the installed version name. Otherwise the handler posts that no update
 * is needed and publishes the shortcut menu and tutorial flag. It refreshes the stored app-text
 * version when it differs from the server's, marks the version as checked and hands off to
 * SplashViewModel.updateLanguagePackage for the current language.
 */
package com.zenrifen.onboard.ui.splash

import android.content.Context
import com.zenrifen.apilayer.repository.appconfig.CheckAppVersionResponse
import com.zenrifen.core.extension.getAppVersionName
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Response
import com.zenrifen.networks.model.Result
import java.util.Locale

class CheckAppVersionHandler(
    private val model: SplashViewModel,
    private val context: Context,
    private val currentLangTag: String) : Function1<Result<Failure, CheckAppVersionResponse?>, Unit> {

    override fun invoke(result: Result<Failure, CheckAppVersionResponse?>) {
        result.result(
            onFailure = {
                model.appVersionResult.value = Response.Error(it)
            },
            onSuccess = { output ->
                if (output?.isMin == "Y") {
                    // Update required to app
                    model.updateRequired.postValue(true)
                } else {
                    val appVersionName = context.getAppVersionName() ?: ""
                    // An unknown installed version becomes an empty string; its single empty part
                    // fails to parse and is skipped, so the check yields false.
                    if (isVersionHigher(new = output?.versionId ?: "", old = appVersionName)) {
                        model.updateRequired.postValue(true)
                    } else {
                        model.updateRequired.postValue(false)

                        model.shortcutMenu.postValue(output?.shortcutMenu)

                        model.appPreference.tutorialUpdated = output?.tutorialUpdated

                        // Check App Texts
                        val isAppTextsLatestVersion = output?.docMaxVersion?.let { it.toIntOrNull() == model.appPreference.getAppTextsVersion(
                            currentLangTag
                        ) } ?: false
                        // A null or non-numeric docMaxVersion counts as outdated and stores 0; for
                        // example, server "7" against a stored 6 saves 7 for both the English tag
                        // and "TH".
                        if (!isAppTextsLatestVersion) {
                            val newAppTextsVersion = output?.docMaxVersion?.toIntOrNull() ?: 0
                            model.appPreference.saveAppTextsVersion(Locale.ENGLISH.toLanguageTag(), newAppTextsVersion)
                            model.appPreference.saveAppTextsVersion("TH", newAppTextsVersion)
                        }

                        model.appVersionChecked = true
                        // Passing false sends the texts result through sessionState rather than
                        // languageResult.
                        model.updateLanguagePackage(currentLangTag, false)
                    }
                }
            }
        )
    }

    // True when the first differing numeric part of the server version is higher; non-numeric parts are skipped
    private fun isVersionHigher(new: String, old: String): Boolean {
        val oldParts = old.split(".")
        val newParts = new.split(".")
        val length = minOf(oldParts.size, newParts.size)
        // Example: new "2.10.0" against old "2.9.5" compares 2 with 2, then finds 10 above 9 and
        // returns true; new "1.2" against old "1.2.1" compares only two parts and returns false.
        for (i in 0 until length) {
            try {
                val localVersionPart = Integer.valueOf(oldParts[i])
                val serverVersionPart = Integer.valueOf(newParts[i])
                if (localVersionPart > serverVersionPart) return false
                if (localVersionPart < serverVersionPart) return true
            } catch (e: NumberFormatException) {
                continue
            }
        }
        return false
    }
}
