/*
 * Koin definition that builds FavCardRepository from the scope's FavCardApi and EncryptionHelper,
 * passed positionally in that order, and ignores injection parameters.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.FavCardApi
import com.zenrifen.apilayer.repository.card.FavCardRepository
import com.zenrifen.core.util.EncryptionHelper

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

private val FavCardRepositoryProvider = {
    scope: Scope, _: ParametersHolder ->
    FavCardRepository(
        scope.get<FavCardApi>(),
        scope.get<EncryptionHelper>()
    )
}
