package com.zenrifen.dashboard.ui.home

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Reflection
import kotlinx.coroutines.flow.internal.g_2
import app.navigation2.HelpIntentFactory

class QrPayRouterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: kb.a_2?,
    private val parameters: (() -> Any?)?,
) : Function0<HelpIntentFactory> {
    /**
     * Looks up a HelpIntentFactory on every call, passing the optional parameters and qualifier
     * along with the class.
     */
    override fun invoke(): HelpIntentFactory {
        return g_2.p(callbacks).a.c()
            .a(parameters, Reflection.getOrCreateKotlinClass(HelpIntentFactory::class.java), qualifier)
    }
}
