/*
 * Creates GetCWConfigUseCase for Koin around the config repository.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.cw.GetCWConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores parameters; the repository is resolved from the same scope by type.
 */
val GetCWConfigUseCaseFactory:(Scope, ParametersHolder)->GetCWConfigUseCase = {
    scope, _ ->
    GetCWConfigUseCase(
        getCWConfigRepository = scope.get()
    )
}
