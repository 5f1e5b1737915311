/*
 * Supplies a CardIntentBuilder on each call by handing the stored parameters, the
 * CardIntentBuilder class and the qualifier to a lookup reached from the stored
 * ComponentCallbacks.
 */
package com.zenrifen.onboard.ui.splash

import android.content.ComponentCallbacks
import kb.a_2
import kotlinx.coroutines.flow.internal.g_2
import app.navigation2.CardIntentBuilder

class InjectCardIntentBuilderLambda(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?
) : () -> CardIntentBuilder {
    override fun invoke(): CardIntentBuilder = g_2.p(callbacks).a.c().a(this.parameters, CardIntentBuilder::class, this.qualifier)

}
