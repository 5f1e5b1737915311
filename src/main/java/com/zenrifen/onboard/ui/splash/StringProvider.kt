/*
 * Supplies a String when invoked by resolving it from the given callbacks with the stored
 * qualifier and optional parameters, returned as Any?.
 */
package com.zenrifen.onboard.ui.splash

import android.content.ComponentCallbacks
import kotlinx.coroutines.flow.internal.g_2

class StringProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: kb.a_2?,
    private val parameters: (() -> Any?)?
) : () -> Any? {
    override fun invoke(): Any? =
        g_2.p(callbacks).a.c().a(parameters, String::class, qualifier)
}
