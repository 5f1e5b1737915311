package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import di.Qualifier
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.internal.g_2
import app.navigation2.ItemListNavigator

/**
 * ItemListNavigator supplier; construction only stores owner, qualifier and parameters, and every
 * call performs the lookup.
 */
class InjectItemListNavigator(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Lambda<ItemListNavigator?>(0), Function0<ItemListNavigator?> {
    public final override fun invoke(): ItemListNavigator? {
        return g_2.p(owner).a.c().a(parameters, ItemListNavigator::class, qualifier)
    }
}
