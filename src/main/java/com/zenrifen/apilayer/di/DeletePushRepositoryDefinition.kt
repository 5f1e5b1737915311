/*
 * Koin definition lambda producing a DeletePushRepository whose single constructor argument is
 * resolved from the calling scope by type.
 */
package com.zenrifen.apilayer.di

import org.koin.core.parameter.ParametersHolder
import com.zenrifen.apilayer.repository.pushnoti.DeletePushRepository
import org.koin.core.scope.Scope

internal var DeletePushRepositoryDefinition: Scope.(ParametersHolder) -> DeletePushRepository = { parametersHolder ->
    DeletePushRepository(get())
}
