/*
 * Supplies an AppPreferences instance on each call by passing the stored parameters, the
 * AppPreferences class and the qualifier to a lookup reached from the stored ComponentCallbacks.
 */
package com.zenrifen.onboard.ui.splash

import android.content.ComponentCallbacks
import kb.a_2
import kotlinx.coroutines.flow.internal.g_2
import app.store.AppPreferences

class InjectAppPreferencesLambda(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?
) : () -> AppPreferences {
    override fun invoke(): AppPreferences = g_2.p(callbacks).a.c().a(this.parameters, AppPreferences::class, this.qualifier)

}
