package com.zenrifen.activatecard.di

import com.zenrifen.activatecard.ui.input.ActivateCardInputViewModel
import com.zenrifen.activatecard.ui.requestcard.RequestCardViewModel
import com.zenrifen.activatecard.ui.spending.ActivateCardSpendingViewModel
import com.zenrifen.apilayer.di.apilayerModule
import di.DiContainer
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

object ActivateModule : DiContainer {

    private val activateModule: Module = module {
        viewModel { ActivateCardInputViewModel(
            get(),
            get(),
            get(),
            get()
        ) }
        viewModel { ActivateCardSpendingViewModel(get(), get(), get()) }
        viewModel { RequestCardViewModel(get(), get()) }
    }

    /**
     * Lazy, so the modules load once per process however often load() is called; after an
     * unload(), load() registers the feature module again.
     */
    private val loadModule by lazy { loadKoinModules(listOf(activateModule, apilayerModule)) }
    private var isActivateUnloaded = false

    override fun unload() {
        // Unloads the feature module so a later load can register it again.
        unloadKoinModules(activateModule)
        isActivateUnloaded = true
    }

    override fun load() {
        loadModule
        if (isActivateUnloaded) {
            loadKoinModules(activateModule)
            isActivateUnloaded = false
        }
    }

}
