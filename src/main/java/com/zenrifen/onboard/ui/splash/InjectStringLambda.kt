/*
 * Supplies a String on each call, resolved by class and qualifier with the stored parameters,
 * through a lookup reached from the stored ComponentCallbacks.
 */
package com.zenrifen.onboard.ui.splash

import android.content.ComponentCallbacks
import kb.a_2
import kotlinx.coroutines.flow.internal.g_2

class InjectStringLambda(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?
) : () -> String{
    override fun invoke(): String = g_2.p(callbacks).a.c().a(this.parameters, String::class, this.qualifier)

}
