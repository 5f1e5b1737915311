/*
 * Constructs RequestPhysicalCardRepository from two dependencies looked up in the current Koin
 * scope; the lambda's parameter is never read.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.RequestPhysicalCardRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RequestPhysicalCardRepositoryFactory: Scope.(ParametersHolder) -> RequestPhysicalCardRepository = { _ ->
    RequestPhysicalCardRepository(get(), get())
}
