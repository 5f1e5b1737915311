/*
 * Registers the QR pay view models with Koin and exposes load and unload through DiContainer. load
 * adds this module together with apilayerModule, while unload removes only this module. Each
 * action lives in a lazy Unit property and runs at most once, so calling load after unload does
 * not load it again.
 */
package com.zenrifen.qrpay.di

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
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module

internal object QrPayModule : DiContainer {
    private val loadModule: Unit by lazy {
        loadKoinModules(listOf(qrPayModule, apilayerModule))
    }

    private val unloadModule: Unit by lazy {
        unloadKoinModules(qrPayModule)
    }

    /**
     * This field is declared after the lazy properties, but their bodies read it only on first
     * access, after the object is initialized.
     */
    private val qrPayModule = module {
        // Each view model is registered as a factory definition in the module's root scope
        // As a Factory definition, a new QrPayScanViewModel is built on each request
        // rather than shared.
        factory {
            QrPayScanViewModel(
                get<QrGenUseCase>(),
                get<QrVerifyPinUseCase>(),
                get<QrCheckStatusUseCase>(),
            )
        }

        // Each get resolves a use case by type when the view model is built, so load must run
        // before this factory is used.
        factory {
            QrPayViewModel(
                randomOrderIdUseCase = get<GetRandomOrderIdUseCase>(),
                qrInfoUseCase = get<GetQrInfoUseCase>(),
                qrSubmitUseCase = get<QrSubmitUseCase>(),
                qrForeverSubmitUseCase = get<QrForeverSubmitUseCase>(),
                redeemUseCase = get<RedeemRequestUseCase>(),
                checkPointUseCase = get<GetCardPointsInfoUseCase>(),
            )
        }
    }

    override fun unload() = unloadModule

    override fun load() = loadModule
}
