/*
 * Registers a Koin module that builds TemporaryCreditViewModel, together with apilayerModule, and
 * can remove it again. Both load and unload go through lazy values, so each does its work only on
 * its first call, and any later call does nothing.
 */
package com.zenrifen.lorlemex.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.lorlemex.ui.temporarycredit.TemporaryCreditViewModel
import di.DiContainer
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module

object TemporaryCreditModule : DiContainer {

    private val temporaryCreditModule = module {
        viewModel {
            // Each get() resolves one constructor argument by type from the loaded modules.
            TemporaryCreditViewModel(get(), get(), get(), get())
        }
    }

    private val loadModule = lazy {
        loadKoinModules(listOf(temporaryCreditModule, apilayerModule))
    }

    /**
     * Only the view-model module is removed; apilayerModule stays registered.
     */
    private val unloadModule = lazy {
        unloadKoinModules(temporaryCreditModule)
    }

    override fun load() {
        loadModule.value
    }

    override fun unload() {
        unloadModule.value
    }

}
