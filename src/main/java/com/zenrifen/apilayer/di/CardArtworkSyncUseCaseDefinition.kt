/*
 * Koin factory lambda for CardArtworkSyncUseCase; its one dependency comes from scope.get(), and
 * call-time parameters are ignored.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.card.CardArtworkSyncUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CardArtworkSyncUseCaseDefinition = {
        scope: Scope, _: ParametersHolder ->
    CardArtworkSyncUseCase(
        scope.get(),
    )
}
