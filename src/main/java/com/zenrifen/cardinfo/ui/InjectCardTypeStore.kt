/*
 * Lazily resolves a CardTypeStore from the Koin container of the owning Android component each
 * time it is invoked.
 */
package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import app.store.CardTypeStore

class InjectCardTypeStore(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<CardTypeStore?>(0), Function0<CardTypeStore?> {
    public final override fun invoke(): CardTypeStore? {
        // Whether calls share one store depends on its Koin definition, single or factory.
        return owner.getKoin().get(CardTypeStore::class, qualifier, parameters)
    }
}
