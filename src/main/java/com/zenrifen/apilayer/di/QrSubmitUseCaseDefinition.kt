package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.qr.QrSubmitUseCase
import org.koin.core.scope.Scope
import parameters.ParametersArray

// UseCase
internal val QrSubmitUseCaseDefinition: Scope.(ParametersArray) -> QrSubmitUseCase =
    { QrSubmitUseCase(get()) }
