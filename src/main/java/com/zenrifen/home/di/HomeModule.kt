package com.zenrifen.home.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.home.ui.HomeViewModel
import di.DiContainer
import kotlinx.coroutines.flow.internal.g_2
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object HomeModule : DiContainer {
    /**
     * Lazy, so the module list is passed on only the first time load() reads it.
     */
    private val loadModule by lazy {
        g_2.F(
            listOf(
                homeModule,
                apilayerModule
            )
        )
    }

    private val unloadModule by lazy {
        androidx.activity.result.a_2.u()
    }

    /**
     * Reading the lazy value runs its initializer once; any later load() call does nothing.
     */
    override fun load() {
        loadModule
    }

    /**
     * As with load(), only the first unload() call runs anything.
     */
    override fun unload() {
        unloadModule
    }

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
