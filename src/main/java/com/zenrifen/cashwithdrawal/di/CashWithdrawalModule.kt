/*
 * Koin module of view-model factories, exposed through DiContainer's load and unload. Each lazy
 * Unit property runs its Koin call at most once, so repeated load() or unload() calls do nothing
 * after the first.
 */
package com.zenrifen.cashwithdrawal.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.cashwithdrawal.ui.account.add.AddAccountViewModel
import com.zenrifen.cashwithdrawal.ui.confirm.CashWithdrawalConfirmViewModel
import com.zenrifen.cashwithdrawal.ui.input.CashWithdrawalInputViewModel
import com.zenrifen.cashwithdrawal.ui.landing.CashWithdrawalLaunchViewModel

import di.DiContainer

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module

object CashWithdrawalModule: DiContainer {

    /**
     * Each get() fills one constructor argument by type from the modules Koin has loaded.
     */
    val cashWithDrawalModule = module {
        viewModel {
            CashWithdrawalLaunchViewModel(
            get(), get(), get(), get()
            )
        }
        viewModel {
            CashWithdrawalInputViewModel(
                get(), get()
            )
        }
        viewModel {
            CashWithdrawalConfirmViewModel(
                get(), get(), get(), get()
            )
        }
        viewModel {
            AddAccountViewModel(get(), get(), get())
        }
    }

    // Evaluated once, on first access
    private val loadModule: Unit by lazy {
        // Loading also brings in apilayerModule.
        loadKoinModules(listOf(cashWithDrawalModule, apilayerModule))
    }

    private val unloadModule: Unit by lazy {
        // Only the cash-withdrawal module is removed; apilayerModule stays loaded. After this
        // runs, load() cannot reload, because loadModule has already been evaluated.
        unloadKoinModules(cashWithDrawalModule)
    }

    override fun load() = loadModule

    override fun unload() = unloadModule

}
