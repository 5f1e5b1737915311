package com.zenrifen.dashboard.ui.home

import android.content.ComponentCallbacks
import kb.a_2
import kotlinx.coroutines.flow.internal.p
import app.navigation2.CardIntentBuilder

class CardIntentBuilderProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?,
) : () -> Any {
    /**
     * Each call repeats the lookup for CardIntentBuilder with the same qualifier and parameters;
     * nothing is cached.
     */
    override operator fun invoke(): Any = p(componentCallbacks).a.c().a(parameters, CardIntentBuilder::class, qualifier)
}
