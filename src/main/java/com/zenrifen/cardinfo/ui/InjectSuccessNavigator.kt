package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import di.Qualifier
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.internal.g_2
import app.navigation2.SuccessNavigator

/**
 * Deferred SuccessNavigator lookup; qualifier and parameters are passed through unchanged on each
 * invoke, and either may be null.
 */
class InjectSuccessNavigator(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Lambda<SuccessNavigator?>(0), Function0<SuccessNavigator?> {
    public final override fun invoke(): SuccessNavigator? {
        return g_2.p(owner).a.c().a(parameters, SuccessNavigator::class, qualifier)
    }
}
