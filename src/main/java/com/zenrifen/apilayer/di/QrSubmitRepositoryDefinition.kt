package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrSubmitRepository
import org.koin.core.scope.Scope
import parameters.ParametersArray

// Repository
internal val QrSubmitRepositoryDefinition: Scope.(ParametersArray) -> QrSubmitRepository =
    { QrSubmitRepository(get(), get()) }
