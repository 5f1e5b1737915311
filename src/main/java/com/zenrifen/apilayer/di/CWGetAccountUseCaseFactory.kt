/*
 * Creates CWGetAccountUseCase for Koin around the get-account repository.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.cw.CWGetAccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores parameters; the repository is resolved from the same scope by type.
 */
val CWGetAccountUseCaseFactory:(Scope, ParametersHolder) -> CWGetAccountUseCase = { scope, _ ->
    CWGetAccountUseCase(
        cwGetAccountRepository = scope.get(),
    )
}
