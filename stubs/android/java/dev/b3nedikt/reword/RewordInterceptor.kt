// Stand-in for the Reword library (not served by any registry): the members this app calls.
package dev.b3nedikt.reword

import android.widget.TextView
import dev.b3nedikt.viewpump.InflateResult
import dev.b3nedikt.viewpump.Interceptor

/**
 * Remembers, on each inflated TextView, the string resource its android:text names, so that
 * [Reword.reword] can set the text again after the strings changed.
 */
object RewordInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val result = chain.proceed(chain.request())
        val view = result.view
        val attrs = result.attrs
        if (view is TextView && attrs != null) {
            for (index in 0 until attrs.attributeCount) {
                if (attrs.getAttributeName(index) == "text") {
                    val id = attrs.getAttributeResourceValue(index, 0)
                    if (id != 0) view.setTag(Reword.TEXT_RES_TAG, id)
                }
            }
        }
        return result
    }
}
