package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.GetQrInfoRepository
import org.koin.core.scope.Scope
import parameters.ParametersArray

// Repository
internal val GetQrInfoRepositoryDefinition: Scope.(ParametersArray) -> GetQrInfoRepository =
    { GetQrInfoRepository(get()) }
