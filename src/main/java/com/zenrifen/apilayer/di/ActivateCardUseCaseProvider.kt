/*
 * Koin definition that wraps the ActivateCardRepository resolved from the scope in an
 * ActivateCardUseCase, ignoring any parameters supplied at injection.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.ActivateCardRepository
import com.zenrifen.apilayer.usecase.card.ActivateCardUseCase

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

private val ActivateCardUseCaseProvider = { scope: Scope, _: ParametersHolder ->
    ActivateCardUseCase(
        repository = scope.get<ActivateCardRepository>()
    )
}
