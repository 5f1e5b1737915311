/*
 * Declares the point-transfer view models for Koin and loads or unloads them as a group. Each
 * viewModel block builds a new view model, and its use cases come from get(), which needs
 * definitions that are already loaded. Some of these come from apilayerModule, which load() adds
 * along with this module. load() must run before any of these view models is requested. unload()
 * removes only the point-transfer definitions and leaves apilayerModule loaded.
 */
package com.zenrifen.pointtransfer.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.pointtransfer.ui.pointtransfer.CardInfoHostViewModel
import com.zenrifen.pointtransfer.ui.pointtransfer.PointTransferViewModel
import com.zenrifen.pointtransfer.ui.pointtransfer.category.PointTransferCategoryViewModel
import com.zenrifen.pointtransfer.ui.pointtransfer.input.PointTransferInputViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import di.DiContainer

object PointTransferModule : DiContainer {

    /**
     * Each get() resolves when its view model is created, not when the module is declared, so a
     * missing use case fails only on the first request for that view model.
     */
    val pointTransferKoinModule = module {

        viewModel {
            PointTransferViewModel(
                transferCardListUseCase = get(),
                pointTransferUseCase = get(),
                getRandomOrderIdUseCase = get(),
                getCardPointsInfoUseCase = get(),
                transferCategoryUseCase = get(),
            )
        }

        viewModel { CardInfoHostViewModel(artworkProvider = get()) }

        viewModel {
            PointTransferCategoryViewModel(
                transferRequestUseCase = get(),
                maaiPointUseCase = get(),
            )
        }

        viewModel {
            PointTransferInputViewModel(
                transferMemberUseCase = get(),
                pointTransferUseCase = get(),
                getRandomOrderIdUseCase = get(),
                checkMemberIdUseCase = get()
            )
        }

    }

    /**
     * load() and unload() call Koin on every call, so the feature can be entered again after it
     * was left.
     */
    override fun unload() {
        // Unloads on every call so a later load() registers the definitions again.
        unloadKoinModules(pointTransferKoinModule)
    }

    override fun load() {
        loadKoinModules(listOf(pointTransferKoinModule, apilayerModule))
    }

}
