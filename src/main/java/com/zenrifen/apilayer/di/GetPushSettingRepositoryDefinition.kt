/*
 * Koin definition lambda that builds a GetPushSettingRepository, resolving its single constructor
 * dependency from the calling scope by type.
 */
package com.zenrifen.apilayer.di

import org.koin.core.parameter.ParametersHolder
import com.zenrifen.apilayer.repository.custops.GetPushSettingRepository
import org.koin.core.scope.Scope

internal var GetPushSettingRepositoryDefinition: Scope.(ParametersHolder) -> GetPushSettingRepository =
    { parametersHolder ->
        GetPushSettingRepository(get())
    }
