/*
 * Creates GetBankArtworkUseCase for Koin around the bank artwork repository.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.cw.GetBankArtworkUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores parameters; the repository is resolved from the same scope by type.
 */
val GetBankArtworkUseCaseFactory:(Scope, ParametersHolder)->GetBankArtworkUseCase = {
    scope, _ ->

    GetBankArtworkUseCase(
        getBankArtworkRepository = scope.get()
    )
}
