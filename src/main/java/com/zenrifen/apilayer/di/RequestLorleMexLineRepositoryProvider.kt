/*
 * Koin definition that builds RequestLorleMexLineRepository from the scope's
 * RequestLorleMexLineApi and EncryptionHelper, passed positionally in that order; injection
 * parameters are ignored, and resolution throws if either is missing.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.RequestLorleMexLineApi
import com.zenrifen.apilayer.repository.card.RequestLorleMexLineRepository
import com.zenrifen.core.util.EncryptionHelper

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

private val RequestLorleMexLineRepositoryProvider = {
    scope: Scope, _: ParametersHolder ->
    RequestLorleMexLineRepository(
        scope.get<RequestLorleMexLineApi>(),
        scope.get<EncryptionHelper>()
    )
}
