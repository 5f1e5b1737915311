/*
 * Adds this feature's Koin module together with apilayerModule, and removes only the feature
 * module on unload. Each Koin call runs inside a lazy property, so load and unload each take
 * effect at most once per process, and a load after an unload does nothing.
 */
package com.zenrifen.personalinfo.di

import com.zenrifen.apilayer.di.apilayerModule
import di.DiContainer
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module

object PersonalInfoModule : DiContainer {

        private val personalInfoModule = module {

        }

        private val loadModuleLazy by lazy {
            loadKoinModules(
                listOf(
                    personalInfoModule,
                    apilayerModule
                )
            )
        }

        private val unloadModuleLazy by lazy {
            unloadKoinModules(personalInfoModule)
        }

        override fun unload() {
            unloadModuleLazy
        }

        override fun load() {
            loadModuleLazy
        }
}
