/*
 * Function object that looks up the Koin definition for CardListNavigator through the component
 * callbacks and returns it as Any.
 */
package com.zenrifen.dashboard.ui.home

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.navigation2.CardListNavigator

class CardListNavigatorProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any
{
    // Resolution is deferred to each invocation, so the component callbacks must be able to reach
    // a started Koin container by then.
    override operator fun invoke(): Any = componentCallbacks.getKoin().get<Any>(CardListNavigator::class, qualifier, parameters)
}
