package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.appconfig.CheckAppVersionRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
// Repository
internal val CheckAppVersionRepositoryDefinition: Scope.(ParametersHolder) -> CheckAppVersionRepository =
    { CheckAppVersionRepository(get()) }
