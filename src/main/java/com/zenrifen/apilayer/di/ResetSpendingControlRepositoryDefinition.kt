/*
 * Builds ResetSpendingControlRepository from two dependencies the Koin scope resolves by
 * constructor parameter type; definition parameters go unused.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.ResetSpendingControlRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
internal val ResetSpendingControlRepositoryDefinition: Scope.(ParametersHolder) -> ResetSpendingControlRepository =
    { ResetSpendingControlRepository(get(), get()) }
