package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrForeverSubmitRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

// Repository
internal val QrForeverSubmitRepositoryDefinition: Scope.(ParametersHolder) -> QrForeverSubmitRepository =
    { QrForeverSubmitRepository(get(), get()) }
