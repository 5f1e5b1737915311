package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import di.Qualifier
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.internal.g_2
import app.navigation2.ListIntentFactory

/**
 * Resolves ListIntentFactory lazily for owner; each invoke repeats the lookup with the same
 * qualifier and parameters.
 */
class InjectListIntentFactory(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Lambda<ListIntentFactory?>(0), Function0<ListIntentFactory?> {
    public final override fun invoke(): ListIntentFactory? {
        return g_2.p(owner).a.c().a(parameters, ListIntentFactory::class, qualifier)
    }
}
