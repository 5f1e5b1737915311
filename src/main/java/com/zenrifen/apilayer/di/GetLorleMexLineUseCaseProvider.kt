/*
 * Koin definition that wraps the scope's GetLorleMexLineRepository in a GetLorleMexLineUseCase,
 * discarding any parameters supplied at injection time.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.GetLorleMexLineRepository
import com.zenrifen.apilayer.usecase.card.GetLorleMexLineUseCase

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

private val GetLorleMexLineUseCaseProvider = {
    scope: Scope, _: ParametersHolder ->
    GetLorleMexLineUseCase(
        repository = scope.get<GetLorleMexLineRepository>()
    )
}
