// Stand-in for the Restring library (not served by any registry): the members this app calls.
package dev.b3nedikt.restring

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import java.util.Locale

/**
 * Serves replacement strings: a context wrapped by [wrapContext] answers getString/getText from
 * [stringRepository] for the [localeProvider]'s locale, and from its own resources otherwise.
 */
object Restring {
    lateinit var stringRepository: StringRepository
    var localeProvider: LocaleProvider = object : LocaleProvider {
        override val isInitial: Boolean = true
        override val currentLocale: Locale get() = Locale.getDefault()
    }
    private var initialized = false

    fun init(context: Context) {
        initialized = true
    }

    fun wrapContext(base: Context): Context =
        if (!initialized || !::stringRepository.isInitialized) base else RestringContext(base)

    private class RestringContext(base: Context) : ContextWrapper(base) {
        private val restringResources by lazy { RestringResources(base.resources, base.classLoader) }
        override fun getResources(): Resources = restringResources
    }

    @Suppress("DEPRECATION")
    private class RestringResources(private val base: Resources, classLoader: ClassLoader) :
        Resources(base.assets, base.displayMetrics, base.configuration) {
        init {
            // This constructor loads drawable classes (a ProgressBar's) through the system class
            // loader; the context's loader is the one the framework's own resources use.
            Resources::class.java.getDeclaredField("mClassLoader").apply { isAccessible = true }.set(this, classLoader)
        }

        override fun getText(id: Int): CharSequence = replacement(id) ?: base.getText(id)

        override fun getString(id: Int): String = replacement(id)?.toString() ?: base.getString(id)

        override fun getString(id: Int, vararg formatArgs: Any?): String =
            replacement(id)?.toString()?.format(*formatArgs) ?: base.getString(id, *formatArgs)

        private fun replacement(id: Int): CharSequence? {
            val key = try {
                base.getResourceEntryName(id)
            } catch (e: NotFoundException) {
                return null
            }
            return stringRepository.getString(localeProvider.currentLocale, key)
        }
    }
}
