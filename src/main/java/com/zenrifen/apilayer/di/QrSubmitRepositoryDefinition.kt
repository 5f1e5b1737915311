package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrSubmitRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

// Repository
internal val QrSubmitRepositoryDefinition: Scope.(ParametersHolder) -> QrSubmitRepository =
    { QrSubmitRepository(get(), get()) }
