package com.zenrifen.onboard.ui.login

import androidx.lifecycle.Observer

/**
 * An [androidx.lifecycle.Observer] that invokes callback when values emitted
 */
class CallbackObserver(private val callback: (Any?) -> Unit) : Observer<Any?> {
    /**
     * Every emitted value, including null, is passed to the callback unchanged.
     */
    override fun onChanged(data: Any?) = callback(data)
}
