/*
 * Builds CardStatusRepository, via Koin, from two scope-resolved dependencies; the
 * ParametersHolder argument is never read.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.CardStatusRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CardStatusRepositoryFactory: Scope.(ParametersHolder) -> CardStatusRepository = { _ ->
    CardStatusRepository(get(), get())
}
