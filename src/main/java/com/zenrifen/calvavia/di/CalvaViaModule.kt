/*
 * Registers Koin view-model definitions for four screens, each resolving AppPreferences and use
 * cases from the container, and exposes them through the DiContainer load and unload hooks. Both
 * hooks work by reading a lazy property, so each side effect runs at most once per process.
 */
package com.zenrifen.calvavia.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.apilayer.usecase.calvavia.GetMerchantListUseCase
import com.zenrifen.apilayer.usecase.calvavia.UpdateAccountReceiptStatusUseCase
import com.zenrifen.apilayer.usecase.calvavia.ConnectMerchantUseCase
import app.store.AppPreferences
import com.zenrifen.calvavia.ui.connectpartnerinfo.ConnectPartnerInfoViewModel
import com.zenrifen.calvavia.ui.merchant.MerchantListViewModel
import com.zenrifen.calvavia.ui.onboard.UpdateAccountReceiptStatusViewModel
import com.zenrifen.calvavia.ui.selectcard.SelectCardViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import di.DiContainer

object CalvaViaModule: DiContainer {
    val calvaViaModule = module {
        // Each get<T>() resolves when Koin builds the view model, so a missing binding fails then
        // rather than at module load.
        viewModel {
            ConnectPartnerInfoViewModel(get<AppPreferences>(),get<ConnectMerchantUseCase>())
        }
        viewModel {
            MerchantListViewModel(get<GetMerchantListUseCase>())
        }
        viewModel {
            UpdateAccountReceiptStatusViewModel(get<AppPreferences>(),get<UpdateAccountReceiptStatusUseCase>())
        }
        viewModel {
            SelectCardViewModel(get<GetMerchantListUseCase>())
        }   
       
    }
    // Evaluated once on first access, so the modules are only loaded a single time
    val loadModule by lazy {
        // Loads the api-layer module alongside this one in a single call.
        loadKoinModules(listOf(calvaViaModule, apilayerModule))
    }
    val unloadModule by lazy {
        // stopKoin stops the whole global Koin context, not just these definitions.
        stopKoin()
    }
    override fun load() {
        loadModule
    }

    override fun unload() {
        // Since both lazies evaluate once, calling load after unload does not load the modules
        // again.
        unloadModule
    }
}
