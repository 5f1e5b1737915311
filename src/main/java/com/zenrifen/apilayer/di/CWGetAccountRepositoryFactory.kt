/*
 * Wires CWGetAccountRepository for Koin from its API client and encryption utility.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.CWGetAccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both dependencies are resolved by type, so each must be declared in Koin or resolution fails.
 */
val CWGetAccountRepositoryFactory:(Scope, ParametersHolder) -> CWGetAccountRepository = { scope, _ ->
    CWGetAccountRepository(
        cWGetAccountApi = scope.get(),
        encryptUtil = scope.get(),
    )
}
