package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.customer.RegisterCreditCardGetInfoUseCase
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * The a_2 argument is unused, so every call builds an identical use case.
 */
val RegisterCreditCardGetInfoUseCaseFactory: Scope.(a_2) -> RegisterCreditCardGetInfoUseCase = { _ ->
    RegisterCreditCardGetInfoUseCase(get())
}
