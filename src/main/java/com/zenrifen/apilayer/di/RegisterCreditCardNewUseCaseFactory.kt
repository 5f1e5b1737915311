package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.customer.RegisterCreditCardNewUseCase
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * The a_2 argument is ignored, and the single dependency is resolved from this Koin scope.
 */
val RegisterCreditCardNewUseCaseFactory: Scope.(a_2) -> RegisterCreditCardNewUseCase = { _ ->
    RegisterCreditCardNewUseCase(get())
}
