/*
 * Koin definition that creates ConfirmLorleMexLineUseCase around the ConfirmLorleMexLineRepository
 * resolved from the current scope, discarding any parameters passed when the use case is injected.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.ConfirmLorleMexLineRepository
import com.zenrifen.apilayer.usecase.card.ConfirmLorleMexLineUseCase

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

private val ConfirmLorleMexLineUseCaseProvider = {
    scope: Scope, _: ParametersHolder ->
    ConfirmLorleMexLineUseCase(
        repository = scope.get<ConfirmLorleMexLineRepository>()
    )
}
