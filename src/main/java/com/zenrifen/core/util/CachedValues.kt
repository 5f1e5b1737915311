/*
 * Process-wide mutable holder for one text and one item list, both null until set.
 */
package com.zenrifen.core.util

object CachedValues {
    var cachedText: String? = null
    var cachedItems: List<String>? = null

    fun hasCachedItems(): Boolean = !cachedItems.isNullOrEmpty()
}
