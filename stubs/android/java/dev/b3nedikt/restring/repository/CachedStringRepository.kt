// Stand-in for the Restring library (not served by any registry): the members this app calls.
package dev.b3nedikt.restring.repository

import dev.b3nedikt.restring.StringRepository
import java.util.Locale

/**
 * Keeps what [persistent] holds in memory, writing changes through to it.
 */
class CachedStringRepository(private val persistent: StringRepository) : StringRepository {
    private val cache = HashMap<Locale, HashMap<String, CharSequence?>>()

    override val supportedLocales: Set<Locale> get() = persistent.supportedLocales

    override fun getString(locale: Locale, key: String): CharSequence? =
        cache.getOrPut(locale) { HashMap() }.getOrPut(key) { persistent.getString(locale, key) }

    override fun setStrings(locale: Locale, strings: Map<String, CharSequence>) {
        persistent.setStrings(locale, strings)
        cache.getOrPut(locale) { HashMap() }.putAll(strings)
    }
}
