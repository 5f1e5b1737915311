// Stand-in for the Restring library (not served by any registry): the members this app calls.
package dev.b3nedikt.restring

import java.util.Locale

/**
 * Strings that replace the app's own string resources, by locale and resource entry name.
 */
interface StringRepository {
    val supportedLocales: Set<Locale>
    fun getString(locale: Locale, key: String): CharSequence?
    fun setStrings(locale: Locale, strings: Map<String, CharSequence>)
}
