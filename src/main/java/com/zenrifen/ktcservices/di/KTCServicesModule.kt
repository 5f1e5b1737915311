/*
 * Registers factories for two view models in a Koin module, then loads that module together with
 * apilayerModule through the DiContainer load and unload calls.
 */
package com.zenrifen.ktcservices.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.ktcservices.ui.applyCard.ApplyCardViewModel
import com.zenrifen.ktcservices.ui.checkapply.CheckApplyCardViewModel
import di.DiContainer
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module

object KTCServicesModule: DiContainer {

    val servicesModule = module {
        viewModel { ApplyCardViewModel(get(), get(), get(), get(), get(), get()) }
        viewModel { CheckApplyCardViewModel(get()) }
    }

    /**
     * Wrapping each call in lazy means the Koin call runs only on the first load() or unload();
     * later calls just return the stored result.
     */
    val loadModule = lazy { loadKoinModules(listOf(servicesModule, apilayerModule)) }
    val unloadModule = lazy { unloadKoinModules(servicesModule) }
    override fun load() = loadModule.value
    override fun unload() = unloadModule.value
}
