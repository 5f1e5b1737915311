/*
 * Supplies a CardIntentBuilder when invoked, looking it up from the given callbacks with the
 * stored qualifier and optional parameters; the result is typed Any?.
 */
package com.zenrifen.onboard.ui.splash

import android.content.ComponentCallbacks
import kotlinx.coroutines.flow.internal.g_2
import app.navigation2.CardIntentBuilder

class CardIntentBuilderProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: kb.a_2?,
    private val parameters: (() -> Any?)?
) : () -> Any? {
    override fun invoke(): Any? =
        g_2.p(callbacks).a.c().a(parameters, CardIntentBuilder::class, qualifier)
}
