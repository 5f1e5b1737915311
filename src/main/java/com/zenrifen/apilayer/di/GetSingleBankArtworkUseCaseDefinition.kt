/*
 * Creates GetSingleBankArtworkUseCase with its sole constructor dependency looked up by type in
 * the Koin scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.cw.GetSingleBankArtworkUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val GetSingleBankArtworkUseCaseDefinition = {
    scope: Scope, _: ParametersHolder ->
    GetSingleBankArtworkUseCase(
        scope.get(),
    )
}
