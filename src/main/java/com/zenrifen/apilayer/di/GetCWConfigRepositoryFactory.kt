/*
 * Wires GetCWConfigRepository for Koin from its API client alone.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.GetCWConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * No encryption utility is passed, unlike the account and withdrawal repositories.
 */
val GetCWConfigRepositoryFactory:(Scope, ParametersHolder)->GetCWConfigRepository = {
    scope, _ ->
    GetCWConfigRepository(
        getCWConfigApi = scope.get()
    )
}
