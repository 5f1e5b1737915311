/*
 * Builds GetSpendingControlUseCase from one dependency resolved from the Koin scope; resolution
 * fails if no matching definition is loaded.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.card.GetSpendingControlUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
internal val GetSpendingControlUseCaseDefinition: Scope.(ParametersHolder) -> GetSpendingControlUseCase =
    { GetSpendingControlUseCase(get()) }
