/*
 * LiveData observer that forwards each value to the callback; every mode value takes the same
 * path.
 */
package com.zenrifen.core.util

import androidx.lifecycle.Observer

internal class ObserverAdapter<T>(
    private val mode: Int,
    private val callback: (params: T) -> Unit
) : Observer<T> {
    override fun onChanged(t: T) {
        when (mode) {
            0 -> callback(t)
            else -> callback(t)
        }
    }
}
