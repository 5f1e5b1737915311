package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.RegisterCreditCardGetInfoRepository
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * Both constructor arguments are resolved by parameter type, and any that are unbound fail here.
 */
val RegisterCreditCardGetInfoRepositoryFactory: Scope.(a_2) -> RegisterCreditCardGetInfoRepository = { _ ->
    RegisterCreditCardGetInfoRepository(get(), get())
}
