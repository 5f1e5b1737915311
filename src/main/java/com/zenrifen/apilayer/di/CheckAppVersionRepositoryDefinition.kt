package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.appconfig.CheckAppVersionRepository
import org.koin.core.scope.Scope
import parameters.ParametersArray

// Repository
internal val CheckAppVersionRepositoryDefinition: Scope.(ParametersArray) -> CheckAppVersionRepository =
    { CheckAppVersionRepository(get()) }
