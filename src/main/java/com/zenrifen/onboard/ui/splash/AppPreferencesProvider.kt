/*
 * Supplies an AppPreferences instance on demand: each invoke runs the lookup chain rooted at the
 * given callbacks, passing the class, qualifier and optional parameters.
 */
package com.zenrifen.onboard.ui.splash

import android.content.ComponentCallbacks
import kotlinx.coroutines.flow.internal.g_2
import app.store.AppPreferences

class AppPreferencesProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: kb.a_2?,
    private val parameters: (() -> Any?)?
) : () -> Any? {
    override fun invoke(): Any? =
        g_2.p(callbacks).a.c().a(parameters, AppPreferences::class, qualifier)
}
