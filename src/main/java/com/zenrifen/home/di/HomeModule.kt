/*
 * Koin container for the home screen: load registers homeModule, which builds HomeViewModel from
 * two injected use cases, together with apilayerModule; unload removes only homeModule.
 */
package com.zenrifen.home.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.home.ui.HomeViewModel
import di.DiContainer
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object HomeModule : DiContainer {
    /**
     * Lazy, so the registration runs at most once however often load is called.
     */
    private val loadModule by lazy {
        loadKoinModules(
            listOf(
                homeModule,
                apilayerModule
            )
        )
    }

    private val unloadModule by lazy {
        unloadKoinModules(homeModule)
    }

    override fun load() {
        loadModule
    }

    override fun unload() {
        unloadModule
    }

    /**
     * Set when the object initializes, before either lazy block can run.
     */
    private val homeModule =
        module {
            viewModel {
                HomeViewModel(
                    dashboardCouponUseCase = get(),
                    getAnnouncementUseCase = get(),
                )
            }
        }

}
