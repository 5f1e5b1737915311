/*
 * Wires CleanEncryptKeyRepository for Koin from its API client and one further dependency.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.data.CleanEncryptKeyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The second argument is positional, so its type alone decides which scope binding is resolved.
 */
val CleanEncryptKeyRepositoryFactory:(Scope, ParametersHolder)->CleanEncryptKeyRepository = {
    scope, _ ->

    CleanEncryptKeyRepository(
        cleanEncryptKeyApi = scope.get(),
        scope.get()
    )
}
