package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import di.Qualifier
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.internal.g_2
import app.store.CardTypeStore

/**
 * Supplier for CardTypeStore: the lookup runs on every invoke, not at construction, and may yield
 * null.
 */
class InjectCardTypeStore(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Lambda<CardTypeStore?>(0), Function0<CardTypeStore?> {
    public final override fun invoke(): CardTypeStore? {
        return g_2.p(owner).a.c().a(parameters, CardTypeStore::class, qualifier)
    }
}
