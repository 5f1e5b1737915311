package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrForeverSubmitRepository
import org.koin.core.scope.Scope
import parameters.ParametersArray

// Repository
internal val QrForeverSubmitRepositoryDefinition: Scope.(ParametersArray) -> QrForeverSubmitRepository =
    { QrForeverSubmitRepository(get(), get()) }
