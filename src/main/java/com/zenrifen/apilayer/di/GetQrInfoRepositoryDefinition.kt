package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.GetQrInfoRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

// Repository
internal val GetQrInfoRepositoryDefinition: Scope.(ParametersHolder) -> GetQrInfoRepository =
    { GetQrInfoRepository(get()) }
