package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import di.Qualifier
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.internal.g_2
import app.navigation2.TransferIntentFactory

/**
 * TransferIntentFactory supplier; each invoke repeats the lookup using the qualifier and
 * parameters fixed at construction.
 */
class InjectTransferIntentFactory(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Lambda<TransferIntentFactory?>(0), Function0<TransferIntentFactory?> {
    public final override fun invoke(): TransferIntentFactory? {
        return g_2.p(owner).a.c().a(parameters, TransferIntentFactory::class, qualifier)
    }
}
