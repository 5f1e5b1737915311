/*
 * Supplies a SelectionNavigator from Koin, looked up through the given component when invoke runs
 * rather than at construction.
 */
package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import app.navigation2.SelectionNavigator

class InjectSelectionNavigator(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<SelectionNavigator?>(0), Function0<SelectionNavigator?> {
    public final override fun invoke(): SelectionNavigator? {
        // Each call repeats the lookup; a single definition yields the same instance each time, a
        // factory definition yields a new one.
        return owner.getKoin().get(SelectionNavigator::class, qualifier, parameters)
    }
}
