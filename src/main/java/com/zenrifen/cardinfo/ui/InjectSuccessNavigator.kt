/*
 * Obtains a SuccessNavigator from the owning component's Koin container on each invocation.
 */
package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import app.navigation2.SuccessNavigator

class InjectSuccessNavigator(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<SuccessNavigator?>(0), Function0<SuccessNavigator?> {
    public final override fun invoke(): SuccessNavigator? {
        // A missing definition makes Koin throw here, so the error shows on first use instead of
        // when this supplier is built.
        return owner.getKoin().get(SuccessNavigator::class, qualifier, parameters)
    }
}
