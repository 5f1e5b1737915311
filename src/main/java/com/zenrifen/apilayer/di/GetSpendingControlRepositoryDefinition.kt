package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.GetSpendingControlRepository
import org.koin.core.scope.Scope
import parameters.ParametersArray

/**
 * Repository. Both constructor arguments are resolved by their expected type, not position.
 */
internal val GetSpendingControlRepositoryDefinition: Scope.(ParametersArray) -> GetSpendingControlRepository =
    { GetSpendingControlRepository(get(), get()) }
