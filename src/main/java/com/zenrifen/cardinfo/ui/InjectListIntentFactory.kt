/*
 * Defers getting a ListIntentFactory until invoke, then asks the owning component's Koin container
 * for it.
 */
package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import app.navigation2.ListIntentFactory

class InjectListIntentFactory(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<ListIntentFactory?>(0), Function0<ListIntentFactory?> {
    public final override fun invoke(): ListIntentFactory? {
        // Nothing is cached here; repeated calls each consult Koin with the same qualifier and
        // parameters.
        return owner.getKoin().get(ListIntentFactory::class, qualifier, parameters)
    }
}
