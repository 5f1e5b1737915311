package com.zenrifen.cardinfo.ui

import android.content.ComponentCallbacks
import di.Qualifier
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.internal.g_2
import app.navigation2.ItemNavigator

/**
 * ItemNavigator resolved on invoke rather than at construction; callers must allow for a null
 * result.
 */
class InjectItemNavigator(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Lambda<ItemNavigator?>(0), Function0<ItemNavigator?> {
    public final override fun invoke(): ItemNavigator? {
        return g_2.p(owner).a.c().a(parameters, ItemNavigator::class, qualifier)
    }
}
