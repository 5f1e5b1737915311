/*
 * Koin factory lambda creating GetCardSpendingInfoUseCase from one scope-resolved dependency,
 * ignoring any call-time parameters.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.card.GetCardSpendingInfoUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val GetCardSpendingInfoUseCaseDefinition = { scope: Scope, _: ParametersHolder ->
    GetCardSpendingInfoUseCase(
        scope.get()
    )
}
