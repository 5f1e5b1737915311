/*
 * Supplies a SuccessNavigator on each call by passing the stored parameters, the SuccessNavigator
 * class and the qualifier to a lookup reached from the stored ComponentCallbacks.
 */
package com.zenrifen.onboard.ui.splash

import android.content.ComponentCallbacks
import kb.a_2
import kotlinx.coroutines.flow.internal.g_2
import app.navigation2.SuccessNavigator

class InjectSuccessNavigatorLambda(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?
) : () -> SuccessNavigator{
    override fun invoke(): SuccessNavigator = g_2.p(callbacks).a.c().a(this.parameters, SuccessNavigator::class, this.qualifier)

}
