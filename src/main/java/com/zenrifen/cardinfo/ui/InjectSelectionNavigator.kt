package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import di.Qualifier
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.internal.g_2
import app.navigation2.SelectionNavigator

/**
 * SelectionNavigator lookup deferred to invoke; qualifier and parameters go through as given, so a
 * null means none.
 */
class InjectSelectionNavigator(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Lambda<SelectionNavigator?>(0), Function0<SelectionNavigator?> {
    public final override fun invoke(): SelectionNavigator? {
        return g_2.p(owner).a.c().a(parameters, SelectionNavigator::class, qualifier)
    }
}
