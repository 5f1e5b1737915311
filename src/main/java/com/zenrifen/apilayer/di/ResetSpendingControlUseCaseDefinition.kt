/*
 * Builds ResetSpendingControlUseCase from one dependency resolved from the Koin scope; resolution
 * fails if no matching definition is loaded.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.card.ResetSpendingControlUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
internal val ResetSpendingControlUseCaseDefinition: Scope.(ParametersHolder) -> ResetSpendingControlUseCase =
    { ResetSpendingControlUseCase(get()) }
