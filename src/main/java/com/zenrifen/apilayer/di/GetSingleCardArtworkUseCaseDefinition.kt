/*
 * Koin definition for GetSingleCardArtworkUseCase; one dependency is resolved from the scope and
 * the ParametersHolder is unused.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.card.GetSingleCardArtworkUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val GetSingleCardArtworkUseCaseDefinition = {
        scope: Scope, _: ParametersHolder ->
    GetSingleCardArtworkUseCase(
        scope.get(),
    )
}
