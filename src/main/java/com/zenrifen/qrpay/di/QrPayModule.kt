package com.zenrifen.qrpay.di

import androidx.activity.result.a_2
import com.zenrifen.apilayer.di.apilayerModule
import com.zenrifen.apilayer.usecase.card.GetCardPointsInfoUseCase
import com.zenrifen.apilayer.usecase.data.GetRandomOrderIdUseCase
import com.zenrifen.apilayer.usecase.point.RedeemRequestUseCase
import com.zenrifen.apilayer.usecase.qr.GetQrInfoUseCase
import com.zenrifen.apilayer.usecase.qr.QrCheckStatusUseCase
import com.zenrifen.apilayer.usecase.qr.QrForeverSubmitUseCase
import com.zenrifen.apilayer.usecase.qr.QrGenUseCase
import com.zenrifen.apilayer.usecase.qr.QrSubmitUseCase
import com.zenrifen.apilayer.usecase.qr.QrVerifyPinUseCase
import com.zenrifen.qrpay.ui.QrPayViewModel
import com.zenrifen.qrpay.ui.scanner.QrPayScanViewModel
import di.DiContainer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.v_2
import kotlinx.coroutines.flow.internal.g_2
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

internal object QrPayModule : DiContainer {
    /**
     * A Unit lazy makes the body run at most once, so repeated loadModules calls return the cached
     * result.
     */
    private val loadModule: Unit by lazy {
        g_2.F(listOf(qrPayModule, apilayerModule))
    }

    /**
     * Also a Unit lazy, so this body runs at most once no matter how often unloadModules is
     * called.
     */
    private val unloadModule: Unit by lazy {
        a_2.u()
    }

    /**
     * Declared after loadModule but read only when that lazy first runs, by which time this
     * property is already initialized.
     */
    private val qrPayModule = v_2.S {
        // Each view model is registered as a factory definition in the module's root scope
        val scanDefinition = BeanDefinition(
            a,
            QrPayScanViewModel::class,
            null,
            {
                // As a Factory definition, a new QrPayScanViewModel is built on each request
                // rather than shared.
                QrPayScanViewModel(
                    a(null, QrGenUseCase::class, null),
                    a(null, QrVerifyPinUseCase::class, null),
                    a(null, QrCheckStatusUseCase::class, null),
                )
            },
            Kind.Factory,
            emptyList(),
            b(false),
        )
        org.koin.core.scope.b.a(a, scanDefinition)
        g_2.P(scanDefinition)

        val payDefinition = BeanDefinition(
            a,
            QrPayViewModel::class,
            null,
            {
                // Named arguments bind the six use cases to the right constructor parameters.
                QrPayViewModel(
                    getRandomOrderIdUseCase = a(null, GetRandomOrderIdUseCase::class, null),
                    getQrInfoUseCase = a(null, GetQrInfoUseCase::class, null),
                    qrSubmitUseCase = a(null, QrSubmitUseCase::class, null),
                    foreverSubmitUseCase = a(null, QrForeverSubmitUseCase::class, null),
                    redeemRequestUseCase = a(null, RedeemRequestUseCase::class, null),
                    getCardPointsInfoUseCase = a(null, GetCardPointsInfoUseCase::class, null),
                )
            },
            Kind.Factory,
            emptyList(),
            b(false),
        )
        org.koin.core.scope.b.a(a, payDefinition)
        g_2.P(payDefinition)
    }

    override fun unloadModules() = unloadModule

    override fun loadModules() = loadModule
}
