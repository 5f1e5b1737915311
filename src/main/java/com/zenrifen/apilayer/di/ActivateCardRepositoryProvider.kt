/*
 * Koin definition that assembles ActivateCardRepository from the scope's ActivateCardApi and
 * EncryptionHelper.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.ActivateCardApi
import com.zenrifen.apilayer.repository.card.ActivateCardRepository
import com.zenrifen.core.util.EncryptionHelper

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

/**
 * Arguments are positional, so the API must stay first and the helper second; the injection
 * parameters are ignored.
 */
private val ActivateCardRepositoryProvider = {
    scope: Scope, _: ParametersHolder ->
    ActivateCardRepository(
        scope.get<ActivateCardApi>(),
        scope.get<EncryptionHelper>()
    )
}
