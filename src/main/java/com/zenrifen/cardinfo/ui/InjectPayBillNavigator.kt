/*
 * Resolves a PayBillNavigator on demand from the Koin container reachable through the owning
 * Android component.
 */
package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import app.navigation2.PayBillNavigator

class InjectPayBillNavigator(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<PayBillNavigator?>(0), Function0<PayBillNavigator?> {
    public final override fun invoke(): PayBillNavigator? {
        // Construction touches nothing, but Koin must be started by the time invoke first runs, or
        // getKoin fails.
        return owner.getKoin().get(PayBillNavigator::class, qualifier, parameters)
    }
}
