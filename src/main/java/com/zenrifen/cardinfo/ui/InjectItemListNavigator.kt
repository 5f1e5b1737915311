/*
 * Looks up an ItemListNavigator in the Koin container reached from the owning component, passing
 * the qualifier and parameters on unchanged.
 */
package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import app.navigation2.ItemListNavigator

class InjectItemListNavigator(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<ItemListNavigator?>(0), Function0<ItemListNavigator?> {
    public final override fun invoke(): ItemListNavigator? {
        // Koin runs the parameters lambda, if any, during this lookup to build the definition's
        // arguments.
        return owner.getKoin().get(ItemListNavigator::class, qualifier, parameters)
    }
}
