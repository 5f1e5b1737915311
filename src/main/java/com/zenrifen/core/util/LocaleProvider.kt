package com.zenrifen.core.util

import dev.b3nedikt.restring.a_2
import app.store.AppPreferences
import java.util.Locale

class LocaleProvider(private val prefs: AppPreferences) : a_2 {
    private val enabled: Boolean = true
    override fun b(): Boolean = enabled
    override fun a(): Locale {
        val defaultLanguage = prefs.getDefaultLanguage()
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
