/*
 * Registers the redeem screens' view models with Koin together with the API layer module. Loading
 * and unloading are each held in a lazy, so repeated calls have no effect until the opposite call
 * runs. unload removes only the view-model module, so apilayerModule stays registered.
 */
package com.zenrifen.renvirix.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.apilayer.usecase.card.GetCardPointsInfoUseCase
import com.zenrifen.apilayer.usecase.data.GetRandomOrderIdUseCase
import com.zenrifen.apilayer.usecase.econsent.GetConsentUseCase
import com.zenrifen.apilayer.usecase.econsent.SaveConsentUseCase
import com.zenrifen.apilayer.usecase.point.CheckMemberIdUseCase
import com.zenrifen.apilayer.usecase.point.RedeemConfirmUseCase
import com.zenrifen.apilayer.usecase.point.RedeemRequestUseCase
import com.zenrifen.apilayer.usecase.point.SelectCategoryUseCase
import com.zenrifen.core.ui.card.CardArtworkSyncCallback
import com.zenrifen.renvirix.ui.category.SelectCategoryViewModel
import com.zenrifen.renvirix.ui.config.PointRedeemConfigViewModel
import com.zenrifen.renvirix.ui.confirm.PointRedeemConfirmViewModel
import com.zenrifen.renvirix.ui.subcategory.SelectSubCategoryViewModel
import di.DiContainer
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module

object RenviRixModule : DiContainer {

    /**
     * Each get resolves its dependency by type from the modules Koin has loaded when the view
     * model is created.
     */
    private val viewModelModule = module {
        viewModel {
            SelectCategoryViewModel(get<SelectCategoryUseCase>())
        }
        viewModel {
            SelectSubCategoryViewModel(get<RedeemRequestUseCase>())
        }
        viewModel {
            PointRedeemConfirmViewModel(
                get<GetRandomOrderIdUseCase>(),
                get<RedeemConfirmUseCase>(),
                get<GetConsentUseCase>(),
                get<SaveConsentUseCase>()
            )
        }
        viewModel {
            PointRedeemConfigViewModel(
                get<GetCardPointsInfoUseCase>(),
                get<CheckMemberIdUseCase>(),
                get<CardArtworkSyncCallback>()
            )
        }
    }

    /**
     * Because this is lazy, calling load twice in a row registers the modules only once.
     */
    private var loadModule = lazy {
        loadKoinModules(listOf(viewModelModule, apilayerModule))
    }

    /**
     * Also lazy, so unloading runs at most once per load. Calling load again after an unload
     * registers the modules again.
     */
    private var unloadModule = lazy {
        unloadKoinModules(viewModelModule)
    }

    override fun load() {
        // Once an unload has happened, both lazies are replaced so that the next value read loads
        // again and a later unload can run again. For example, the calls load, load, unload, load
        // register the modules twice in total.
        if (unloadModule.isInitialized()) {
            loadModule = lazy { loadKoinModules(listOf(viewModelModule, apilayerModule)) }
            unloadModule = lazy { unloadKoinModules(viewModelModule) }
        }
        // Reading value performs the registration on first access only.
        loadModule.value
    }

    override fun unload() {
        unloadModule.value
    }
}
