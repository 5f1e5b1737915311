/*
 * Supplies a CardIntentBuilder on demand from the Koin container that the given Android component
 * reaches through getKoin.
 */
package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import app.navigation2.CardIntentBuilder

class InjectCardIntentBuilder(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<CardIntentBuilder?>(0), Function0<CardIntentBuilder?> {
    public final override fun invoke(): CardIntentBuilder? {
        // Each call repeats the lookup; Koin throws instead of returning null when nothing
        // matches.
        return owner.getKoin().get(CardIntentBuilder::class, qualifier, parameters)
    }
}
