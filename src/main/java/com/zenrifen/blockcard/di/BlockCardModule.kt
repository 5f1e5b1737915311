package com.zenrifen.blockcard.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.blockcard.ui.block.BlockCardViewModel
import di.DiContainer
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module

/**
 * Koin module of the block-card screens (BaseErrorActivity loads it): the view model that sends
 * the block request.
 */
object BlockCardModule : DiContainer {

    private val blockCardModule = module {
        viewModel { BlockCardViewModel(blockCardUseCase = get()) }
    }

    // Lazy, so the modules are loaded and unloaded at most once per process.
    private val loadModule by lazy { loadKoinModules(listOf(blockCardModule, apilayerModule)) }
    private val unloadModule by lazy { unloadKoinModules(blockCardModule) }

    override fun load() {
        loadModule
    }

    override fun unload() {
        unloadModule
    }
}
