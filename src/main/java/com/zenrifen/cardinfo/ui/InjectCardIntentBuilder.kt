package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import di.Qualifier
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.internal.g_2
import app.navigation2.CardIntentBuilder

/**
 * No-argument supplier of CardIntentBuilder; nothing is resolved until invoke, and the result may
 * be null.
 */
class InjectCardIntentBuilder(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Lambda<CardIntentBuilder?>(0), Function0<CardIntentBuilder?> {
    public final override fun invoke(): CardIntentBuilder? {
        return g_2.p(owner).a.c().a(parameters, CardIntentBuilder::class, qualifier)
    }
}
