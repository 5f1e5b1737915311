/*
 * Koin definition that creates RequestLorleMexLineUseCase on top of the
 * RequestLorleMexLineRepository resolved from the scope, discarding parameters supplied at
 * injection.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.RequestLorleMexLineRepository
import com.zenrifen.apilayer.usecase.card.RequestLorleMexLineUseCase

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

private val RequestLorleMexLineUseCaseProvider = {
    scope: Scope, _: ParametersHolder ->
    RequestLorleMexLineUseCase(
        repository = scope.get<RequestLorleMexLineRepository>()
    )
}
