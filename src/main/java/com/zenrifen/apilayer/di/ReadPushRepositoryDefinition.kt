/*
 * Koin definition lambda producing a ReadPushRepository whose single constructor argument is
 * resolved from the calling scope by type.
 */
package com.zenrifen.apilayer.di

import org.koin.core.parameter.ParametersHolder
import com.zenrifen.apilayer.repository.pushnoti.ReadPushRepository
import org.koin.core.scope.Scope

internal var ReadPushRepositoryDefinition: Scope.(ParametersHolder) -> ReadPushRepository = { parametersHolder ->
    ReadPushRepository(get())
}
