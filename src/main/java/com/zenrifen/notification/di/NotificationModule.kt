package com.zenrifen.notification.di

import com.zenrifen.apilayer.di.apilayerModule
import di.DiContainer
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module

object NotificationModule : DiContainer {
    // Module without any definitions of its own
    private val module = module { }

    // Loads this module together with the API layer module, at most once
    private val loadModuleLazy = lazy { loadKoinModules(listOf(module, apilayerModule)) }

    /**
     * Unloading also runs at most once; later calls return the first result.
     */
    private val unloadModuleLazy = lazy { unloadKoinModules(module) }

    override fun load() = loadModuleLazy.value

    override fun unload() = unloadModuleLazy.value
}
