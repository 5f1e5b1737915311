// Stand-in for the Restring library (not served by any registry): the members this app calls.
package dev.b3nedikt.restring.repository

import android.content.SharedPreferences
import dev.b3nedikt.restring.StringRepository
import java.util.Locale

/**
 * Keeps each locale's strings in its own SharedPreferences file ("Restring_" + language tag); the
 * list of locales is kept in "Restring_locales".
 */
class SharedPrefsStringRepository(
    private val sharedPreferencesProvider: (String) -> SharedPreferences,
) : StringRepository {

    private val localesPrefs by lazy { sharedPreferencesProvider("Restring_locales") }

    override val supportedLocales: Set<Locale>
        get() = localesPrefs.getStringSet(LOCALES, emptySet())!!.map { Locale.forLanguageTag(it) }.toSet()

    override fun getString(locale: Locale, key: String): CharSequence? =
        prefsFor(locale).getString(key, null)

    override fun setStrings(locale: Locale, strings: Map<String, CharSequence>) {
        prefsFor(locale).edit().apply {
            strings.forEach { (key, value) -> putString(key, value.toString()) }
        }.apply()
        localesPrefs.edit().putStringSet(LOCALES, supportedLocales.map { it.toLanguageTag() }.toSet() + locale.toLanguageTag()).apply()
    }

    private fun prefsFor(locale: Locale) = sharedPreferencesProvider("Restring_" + locale.toLanguageTag())

    private companion object {
        const val LOCALES = "locales"
    }
}
