/*
 * Builds UpdateSpendingControlUseCase from one dependency resolved from the Koin scope; resolution
 * fails if no matching definition is loaded.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.card.UpdateSpendingControlUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
internal val UpdateSpendingControlUseCaseDefinition: Scope.(ParametersHolder) -> UpdateSpendingControlUseCase =
    { UpdateSpendingControlUseCase(get()) }
