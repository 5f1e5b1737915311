/*
 * Declares the top-up view models for Koin and loads them together with the API-layer module,
 * whose use cases the input view model gets.
 */
package com.zenrifen.topup.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.topup.ui.SingleEventViewModel
import com.zenrifen.topup.ui.input.TopUpInputViewModel
import di.DiContainer
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module

object TopUpModule : DiContainer {

    private val topUpModule = module {
        viewModel { SingleEventViewModel() }

        viewModel {
            TopUpInputViewModel(
                accountInquiryUseCase = get(),
                creditTopUpUseCase = get()
            )
        }
    }

    /**
     * A Lazy runs its block only on the first read of value, so load() and unload() each take
     * effect at most once. unload removes only topUpModule and leaves apilayerModule loaded.
     */
    private val loadModule: Lazy<Unit> = lazy {
        loadKoinModules(listOf(topUpModule, apilayerModule))
    }

    private val unloadModule: Lazy<Unit> = lazy {
        unloadKoinModules(topUpModule)
    }

    override fun unload() {
        unloadModule.value
    }

    override fun load() {
        loadModule.value
    }
}
