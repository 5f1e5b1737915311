/*
 * Fetches a ReceiptNavigator from the owning component's Koin container each time it is invoked.
 */
package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import app.navigation2.ReceiptNavigator

class InjectReceiptNavigator(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<ReceiptNavigator?>(0), Function0<ReceiptNavigator?> {
    public final override fun invoke(): ReceiptNavigator? {
        // Koin throws instead of returning null when no ReceiptNavigator definition matches the
        // stored qualifier.
        return owner.getKoin().get(ReceiptNavigator::class, qualifier, parameters)
    }
}
