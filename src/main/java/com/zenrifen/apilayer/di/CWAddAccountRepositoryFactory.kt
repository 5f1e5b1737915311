/*
 * Wires CWAddAccountRepository for Koin from its API client and encryption utility.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.CWAddAccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both dependencies are resolved by type, so each must be declared in Koin or resolution fails.
 */
val CWAddAccountRepositoryFactory:(Scope, ParametersHolder) -> CWAddAccountRepository = { scope, _ ->
    CWAddAccountRepository(
        cWAddAccountApi = scope.get(),
        encryptUtil = scope.get()
    )
}
