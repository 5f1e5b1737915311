package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.qr.QrForeverSubmitUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

// UseCase
internal val QrForeverSubmitUseCaseDefinition: Scope.(ParametersHolder) -> QrForeverSubmitUseCase =
    { QrForeverSubmitUseCase(get()) }
