/*
 * Koin definition that builds GetLorleMexLineRepository from the scope's GetLorleMexLineApi and
 * EncryptionHelper, passed positionally in that order; a missing dependency makes resolution
 * throw.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.GetLorleMexLineApi
import com.zenrifen.apilayer.repository.card.GetLorleMexLineRepository
import com.zenrifen.core.util.EncryptionHelper

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

private val GetLorleMexLineRepositoryProvider = {
    scope: Scope, _: ParametersHolder ->
    GetLorleMexLineRepository(
        scope.get<GetLorleMexLineApi>(),
        scope.get<EncryptionHelper>()
    )
}
