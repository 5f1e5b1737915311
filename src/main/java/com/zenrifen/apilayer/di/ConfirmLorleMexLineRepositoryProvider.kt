/*
 * Koin definition that builds ConfirmLorleMexLineRepository from the scope's
 * ConfirmLorleMexLineApi and EncryptionHelper, passed positionally in that order; injection
 * parameters are ignored, and resolution throws if either is unregistered.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.ConfirmLorleMexLineApi
import com.zenrifen.apilayer.repository.card.ConfirmLorleMexLineRepository
import com.zenrifen.core.util.EncryptionHelper

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

private val ConfirmLorleMexLineRepositoryProvider = {
    scope: Scope, _: ParametersHolder ->
    ConfirmLorleMexLineRepository(
        scope.get<ConfirmLorleMexLineApi>(),
        scope.get<EncryptionHelper>()
    )
}
