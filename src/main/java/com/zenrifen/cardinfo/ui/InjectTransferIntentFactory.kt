/*
 * Resolves a TransferIntentFactory through the owning component's Koin container only when it is
 * invoked.
 */
package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import app.navigation2.TransferIntentFactory

class InjectTransferIntentFactory(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<TransferIntentFactory?>(0), Function0<TransferIntentFactory?> {
    public final override fun invoke(): TransferIntentFactory? {
        // No result is cached; each call hands the same qualifier and parameters to Koin again.
        return owner.getKoin().get(TransferIntentFactory::class, qualifier, parameters)
    }
}
