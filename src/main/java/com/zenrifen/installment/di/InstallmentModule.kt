/*
 * Registers the installment screens' view models with Koin and loads or unloads them on request.
 * Each view model is a factory, so every injection builds a new instance, with its use cases
 * resolved at that moment. load and unload go through lazy values, so each Koin call runs at most
 * once per process.
 */
package com.zenrifen.installment.di

import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.apilayer.usecase.data.GetRandomOrderIdUseCase
import com.zenrifen.apilayer.usecase.installment.FlexiInstallmentUseCase
import com.zenrifen.apilayer.usecase.installment.GetAvailableTransactionUseCase
import com.zenrifen.apilayer.usecase.installment.GetInstallmentPlanUseCase
import com.zenrifen.apilayer.usecase.installment.InstallmentPaymentDetailUseCase
import com.zenrifen.apilayer.usecase.installment.InstallmentPaymentListUseCase
import com.zenrifen.installment.ui.detail.InstallmentDetailViewModel
import com.zenrifen.installment.ui.input.FlexiInstallmentViewModel
import com.zenrifen.installment.ui.input.InstallmentInfoInputViewModel
import com.zenrifen.installment.ui.launch.InstallmentLauncherViewModel
import com.zenrifen.installment.ui.launch.installment.InstallmentListViewModel
import com.zenrifen.installment.ui.launch.transaction.AvailableTransactionViewModel
import di.DiContainer
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

object InstallmentModule : DiContainer {
    private val installmentModule : Module = module {
        // each view model is registered as a factory definition in the module's root scope
        factory {
            InstallmentLauncherViewModel()
        }

        factory {
            // The only entry with two use cases; their order must match the view model's
            // constructor.
            FlexiInstallmentViewModel(
                get<FlexiInstallmentUseCase>(), get<GetRandomOrderIdUseCase>())
        }

        factory {
            AvailableTransactionViewModel(
                get<GetAvailableTransactionUseCase>())
        }

        factory {
            InstallmentListViewModel(get<InstallmentPaymentListUseCase>())
        }

        factory {
            InstallmentInfoInputViewModel(get<GetInstallmentPlanUseCase>())
        }

        // New entries follow the same shape: one factory block per view model.
        factory {
            InstallmentDetailViewModel(get<InstallmentPaymentDetailUseCase>())
        }
    }

    override fun load() {
        // Reading the lazy value runs loadKoinModules the first time only; later calls do nothing,
        // including a load after unload.
        loadModule.value
    }

    override fun unload() {
        // Removes only installmentModule; apilayerModule, loaded in the same call, stays
        // registered.
        unloadModule.value
    }


    private val loadModule : Lazy<Unit> = lazy {
        loadKoinModules(
            listOf(installmentModule, apilayerModule)
        )
    }

    private val unloadModule : Lazy<Unit> = lazy {
        unloadKoinModules(installmentModule)
    }
}
