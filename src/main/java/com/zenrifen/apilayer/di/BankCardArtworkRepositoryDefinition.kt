/*
 * Builds BankCardArtworkRepository for Koin; each of the four scope.get() calls resolves one
 * constructor argument by its declared type.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.BankCardArtworkRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val BankCardArtworkRepositoryDefinition = {
    scope: Scope, _: ParametersHolder ->
    BankCardArtworkRepository(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
