/*
 * Wires GetCardCollectionRepository through Koin; the caller's parameters are discarded, so each
 * instance depends only on scope bindings.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.GetCardCollectionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetCardCollectionRepositoryFactory: Scope.(ParametersHolder) -> GetCardCollectionRepository = { _ ->
    GetCardCollectionRepository(get(), get())
}
