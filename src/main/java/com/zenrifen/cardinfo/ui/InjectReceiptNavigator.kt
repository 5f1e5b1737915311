package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import di.Qualifier
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.internal.g_2
import app.navigation2.ReceiptNavigator

/**
 * Supplier for ReceiptNavigator: nothing is looked up at construction, and each invoke runs the
 * lookup again.
 */
class InjectReceiptNavigator(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Lambda<ReceiptNavigator?>(0), Function0<ReceiptNavigator?> {
    public final override fun invoke(): ReceiptNavigator? {
        return g_2.p(owner).a.c().a(parameters, ReceiptNavigator::class, qualifier)
    }
}
