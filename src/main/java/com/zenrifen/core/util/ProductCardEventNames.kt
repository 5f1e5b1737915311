/*
 * Holds a fixed list of one event name string.
 */
package com.zenrifen.core.util

object ProductCardEventNames {
    val EVENTS = listOf(
        "ApplyProductCardStatusUpdate"
    )
}
