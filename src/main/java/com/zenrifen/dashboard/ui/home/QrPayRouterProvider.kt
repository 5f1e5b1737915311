/*
 * Supplies a HelpIntentFactory on demand by asking Koin, through the given component callbacks,
 * for that type with the stored qualifier and parameters.
 */
package com.zenrifen.dashboard.ui.home

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.navigation2.HelpIntentFactory

class QrPayRouterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<HelpIntentFactory> {
    override fun invoke(): HelpIntentFactory {
        // Each call does a fresh Koin lookup, and the Koin declaration decides whether the same
        // instance comes back.
        return callbacks.getKoin().get(HelpIntentFactory::class, qualifier, parameters)
    }
}
