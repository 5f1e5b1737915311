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
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.v_2
import kotlin.reflect.r_2
import kotlinx.coroutines.flow.internal.g_2
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.scope.b

object InstallmentModule : DiContainer {
    private val installmentModule : ib.a_2 = v_2.S {
        // each view model is registered as a factory definition in the module's root scope
        val launcherDefinition = BeanDefinition(a, InstallmentLauncherViewModel::class, null, {
            InstallmentLauncherViewModel()
        }, Kind.Factory, kotlin.collections.emptyList(), b(false))
        b.a(a, launcherDefinition)
        g_2.P(launcherDefinition)

        val flexiDefinition = BeanDefinition(a, FlexiInstallmentViewModel::class, null, {
            FlexiInstallmentViewModel(
                a(null, FlexiInstallmentUseCase::class, null), a(null, GetRandomOrderIdUseCase::class, null))
        }, Kind.Factory, kotlin.collections.emptyList(), b(false))
        b.a(a, flexiDefinition)
        g_2.P(flexiDefinition)

        val availableTransactionDefinition = BeanDefinition(a, AvailableTransactionViewModel::class, null, {
            AvailableTransactionViewModel(
                a(null, GetAvailableTransactionUseCase::class, null))
        }, Kind.Factory, kotlin.collections.emptyList(), b(false))
        b.a(a, availableTransactionDefinition)
        g_2.P(availableTransactionDefinition)

        val installmentListDefinition = BeanDefinition(a, InstallmentListViewModel::class, null, {
            InstallmentListViewModel(a(null, InstallmentPaymentListUseCase::class, null))
        }, Kind.Factory, kotlin.collections.emptyList(), b(false))
        b.a(a, installmentListDefinition)
        g_2.P(installmentListDefinition)

        val infoInputDefinition = BeanDefinition(a, InstallmentInfoInputViewModel::class, null, {
            InstallmentInfoInputViewModel(a(null, GetInstallmentPlanUseCase::class, null))
        }, Kind.Factory, kotlin.collections.emptyList(), b(false))
        b.a(a, infoInputDefinition)
        g_2.P(infoInputDefinition)

        // New entries follow the same shape: class, factory lambda, then the same three trailing
        // arguments and the two calls after it.
        val detailDefinition = BeanDefinition(a, InstallmentDetailViewModel::class, null, {
            InstallmentDetailViewModel(a(null, InstallmentPaymentDetailUseCase::class, null))
        }, Kind.Factory, kotlin.collections.emptyList(), b(false))
        b.a(a, detailDefinition)
        g_2.P(detailDefinition)
    }

    /**
     * Because of lazy, the load body runs at most once, and repeated calls do nothing.
     */
    override fun load() {
        loadModule.value
    }

    /**
     * The unload body also runs once. After it has run, load() will not load again, because
     * loadModule already holds its value.
     */
    override fun unload() {
        unloadModule.value
    }


    /**
     * This module and apilayerModule are always passed together in a single call.
     */
    private val loadModule : Lazy<Unit> = lazy {
        g_2.F(
            r_2.R0(installmentModule, apilayerModule)
        )
    }

    /**
     * This is separate from loadModule, so calling unload before load still runs its body.
     */
    private val unloadModule : Lazy<Unit> = lazy {
        androidx.activity.result.a_2.u()
    }
}
