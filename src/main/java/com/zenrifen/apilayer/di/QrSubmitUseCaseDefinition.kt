package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.qr.QrSubmitUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

// UseCase
internal val QrSubmitUseCaseDefinition: Scope.(ParametersHolder) -> QrSubmitUseCase =
    { QrSubmitUseCase(get()) }
