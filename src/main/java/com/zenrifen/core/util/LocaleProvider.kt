/*
 * Supplies Restring's locale. A saved language tag wins; otherwise the device locale is kept only
 * if it equals plain English or its language is Thai. Any other locale falls back to English, so
 * en-US becomes en.
 */
package com.zenrifen.core.util

import dev.b3nedikt.restring.LocaleProvider as RestringLocaleProvider
import app.store.AppPreferences
import java.util.Locale

class LocaleProvider(private val prefs: AppPreferences) : RestringLocaleProvider {
    private val enabled: Boolean = true
    override val isInitial: Boolean get() = enabled
    override val currentLocale: Locale get() {
        val defaultLanguage = prefs.defaultLanguage
        if (defaultLanguage != null) {
            return Locale.forLanguageTag(defaultLanguage)
        }
        val defaultLocale = Locale.ENGLISH
        val currentLocale = Locale.getDefault()
        if (currentLocale != defaultLocale && currentLocale.language != Locale.forLanguageTag("TH").language) {
            return defaultLocale
        }
        return Locale.getDefault()
    }
}
