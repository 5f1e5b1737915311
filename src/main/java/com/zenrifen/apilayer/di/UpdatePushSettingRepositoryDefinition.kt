/*
 * Koin definition lambda that builds an UpdatePushSettingRepository, resolving its single
 * constructor dependency from the calling scope by inferred type.
 */
package com.zenrifen.apilayer.di

import org.koin.core.parameter.ParametersHolder
import com.zenrifen.apilayer.repository.custops.UpdatePushSettingRepository
import org.koin.core.scope.Scope

internal var UpdatePushSettingRepositoryDefinition: Scope.(ParametersHolder) -> UpdatePushSettingRepository =
    { parametersHolder ->
        UpdatePushSettingRepository(get())
    }
