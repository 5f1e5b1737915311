package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.UpdateSpendingControlRepository
import org.koin.core.scope.Scope
import parameters.ParametersArray

/**
 * Repository. Two dependencies resolved by type; the parameters array is unused.
 */
internal val UpdateSpendingControlRepositoryDefinition: Scope.(ParametersArray) -> UpdateSpendingControlRepository =
    { UpdateSpendingControlRepository(get(), get()) }
