package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import di.Qualifier
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.internal.g_2
import app.navigation2.PayBillNavigator

/**
 * Returns PayBillNavigator on demand; callers must handle null, since invoke is declared with a
 * nullable result.
 */
class InjectPayBillNavigator(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Lambda<PayBillNavigator?>(0), Function0<PayBillNavigator?> {
    public final override fun invoke(): PayBillNavigator? {
        return g_2.p(owner).a.c().a(parameters, PayBillNavigator::class, qualifier)
    }
}
