/*
 * Koin definition that builds FavCardUseCase on the FavCardRepository resolved from the scope,
 * ignoring injection parameters.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.FavCardRepository
import com.zenrifen.apilayer.usecase.card.FavCardUseCase

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

private val FavCardUseCaseProvider = { scope: Scope, _: ParametersHolder ->
    FavCardUseCase(
        repository = scope.get<FavCardRepository>()
    )
}
