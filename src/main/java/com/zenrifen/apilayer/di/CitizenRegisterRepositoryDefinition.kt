/*
 * Koin definition lambda that builds a CitizenRegisterRepository, looking up its one constructor
 * dependency in the calling scope by inferred type.
 */
package com.zenrifen.apilayer.di

import org.koin.core.parameter.ParametersHolder
import com.zenrifen.apilayer.repository.custreg.CitizenRegisterRepository
import org.koin.core.scope.Scope

internal var CitizenRegisterRepositoryDefinition: Scope.(ParametersHolder) -> CitizenRegisterRepository =
    { parametersHolder ->
        CitizenRegisterRepository(get())
    }
