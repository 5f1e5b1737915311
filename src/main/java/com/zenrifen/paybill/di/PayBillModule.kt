/*
 * Registers the pay-bill view models with Koin together with the API layer module and exposes them
 * through DiContainer's load and unload. Each lazy property runs its Koin call only on first
 * access, so repeated load or unload calls do nothing after the first.
 */
package com.zenrifen.paybill.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.paybill.ui.PayBillDashboardViewModel
import com.zenrifen.paybill.ui.account.AccountViewModel
import com.zenrifen.paybill.ui.onboard.OnboardViewModel
import com.zenrifen.paybill.ui.paybill.PayBillViewModel
import com.zenrifen.paybill.ui.scanpay.ScanPayViewModel
import di.DiContainer
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module

object PayBillModule : DiContainer {
    private val paybillModule = module {
        viewModel { OnboardViewModel() }
        // Each get() resolves a constructor argument from the loaded modules.
        viewModel { ScanPayViewModel(get(), get()) }
        viewModel { AccountViewModel(get(), get()) }
        viewModel { PayBillDashboardViewModel(get(), get(), get()) }
        viewModel { PayBillViewModel(get()) }
    }


    private val loadModule by lazy {
        loadKoinModules(listOf(paybillModule, apilayerModule))
    }

    /**
     * Unloads only the pay-bill definitions; apilayerModule stays loaded.
     */
    private val unloadModule by lazy { unloadKoinModules(paybillModule) }

    override fun load() {
        loadModule
    }

    override fun unload() {
        unloadModule
    }

}
