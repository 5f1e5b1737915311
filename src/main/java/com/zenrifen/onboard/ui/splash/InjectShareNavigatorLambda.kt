/*
 * Supplies a ShareNavigator on each call by passing the stored parameters, the ShareNavigator
 * class and the qualifier to a lookup reached from the stored ComponentCallbacks.
 */
package com.zenrifen.onboard.ui.splash

import android.content.ComponentCallbacks
import kb.a_2
import kotlinx.coroutines.flow.internal.g_2
import app.navigation2.ShareNavigator

class InjectShareNavigatorLambda(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?
) : () -> ShareNavigator{
    override fun invoke(): ShareNavigator = g_2.p(callbacks).a.c().a(this.parameters, ShareNavigator::class, this.qualifier)

}
