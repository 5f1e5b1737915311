// Stand-in for the Restring library (not served by any registry): the members this app calls.
package dev.b3nedikt.restring

import java.util.Locale

/**
 * Tells Restring which locale's strings to serve.
 */
interface LocaleProvider {
    /** True while the app has not chosen a locale of its own. */
    val isInitial: Boolean
    val currentLocale: Locale
}
