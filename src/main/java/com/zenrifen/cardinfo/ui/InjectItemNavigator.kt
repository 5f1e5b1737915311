/*
 * Resolves an ItemNavigator from the owning component's Koin container whenever it is invoked.
 */
package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import app.navigation2.ItemNavigator

class InjectItemNavigator(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<ItemNavigator?>(0), Function0<ItemNavigator?> {
    public final override fun invoke(): ItemNavigator? {
        // A missing definition or a mismatched qualifier makes Koin throw here, so a failure shows
        // on first use, not at construction.
        return owner.getKoin().get(ItemNavigator::class, qualifier, parameters)
    }
}
