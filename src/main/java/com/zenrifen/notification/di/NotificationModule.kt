package com.zenrifen.notification.di

import androidx.activity.result.a_2
import com.zenrifen.apilayer.di.apilayerModule
import di.DiContainer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.v_2
import kotlinx.coroutines.flow.internal.g_2

object NotificationModule : DiContainer {
    // Module without any definitions of its own
    private val module = v_2.S { }

    // Loads this module together with the API layer module, at most once
    private val loadModuleLazy = lazy { g_2.F(listOf(module, apilayerModule)) }

    /**
     * Unloading also runs at most once; later calls return the first result.
     */
    private val unloadModuleLazy = lazy { a_2.u() }

    override fun load() = loadModuleLazy.value

    override fun unload() = unloadModuleLazy.value
}
