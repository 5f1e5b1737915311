/*
 * Creates CleanEncryptKeyUseCase for Koin around the clean-encrypt-key repository.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.data.CleanEncryptKeyUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores parameters; the repository is resolved from the same scope by type, so one must be
 * declared.
 */
val CleanEncryptKeyUseCaseFactory:(Scope, ParametersHolder)->CleanEncryptKeyUseCase = {
    scope, _ ->

    CleanEncryptKeyUseCase(
        cleanEncryptKeyRepository = scope.get()
    )
}
