/*
 * Fetches a PointRedeemConfigViewModel from Koin through the given component callbacks, passing on
 * the optional qualifier and parameters, as a zero-argument function.
 */
package com.zenrifen.renvirix.ui.config

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PointRedeemConfigViewModelInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Each call does a new lookup, and any caching is up to the caller.
     */
    override fun invoke(): PointRedeemConfigViewModel =
        callbacks.get<PointRedeemConfigViewModel>(qualifier, parameters)
}
