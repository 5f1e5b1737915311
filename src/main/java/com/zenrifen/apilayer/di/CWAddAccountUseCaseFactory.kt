/*
 * Creates CWAddAccountUseCase for Koin around the add-account repository.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.cw.CWAddAccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores parameters; the repository is resolved from the same scope by type.
 */
val CWAddAccountUseCaseFactory:(Scope, ParametersHolder) -> CWAddAccountUseCase = { scope, _ ->
    CWAddAccountUseCase(
        cwAddAccountRepository = scope.get()
    )
}
