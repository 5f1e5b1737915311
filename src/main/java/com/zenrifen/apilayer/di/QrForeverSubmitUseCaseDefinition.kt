package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.qr.QrForeverSubmitUseCase
import org.koin.core.scope.Scope
import parameters.ParametersArray

// UseCase
internal val QrForeverSubmitUseCaseDefinition: Scope.(ParametersArray) -> QrForeverSubmitUseCase =
    { QrForeverSubmitUseCase(get()) }
