/*
 * Koin factory lambda that builds BankArtworkSyncUseCase, resolving its single constructor
 * dependency from the scope by type.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.cw.BankArtworkSyncUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val BankArtworkSyncUseCaseDefinition = {
    scope: Scope, _: ParametersHolder ->
    BankArtworkSyncUseCase(
        scope.get(),
    )
}
