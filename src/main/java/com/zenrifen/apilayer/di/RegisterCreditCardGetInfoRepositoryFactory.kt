/*
 * Builds RegisterCreditCardGetInfoRepository via Koin; both constructor arguments are resolved by
 * their inferred types, so each needs a binding in scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.RegisterCreditCardGetInfoRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RegisterCreditCardGetInfoRepositoryFactory: Scope.(ParametersHolder) -> RegisterCreditCardGetInfoRepository = { _ ->
    RegisterCreditCardGetInfoRepository(get(), get())
}
