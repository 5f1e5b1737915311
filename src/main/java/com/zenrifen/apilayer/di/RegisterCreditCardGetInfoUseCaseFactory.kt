package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.customer.RegisterCreditCardGetInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder argument is unused, so every call builds an identical use case.
 */
val RegisterCreditCardGetInfoUseCaseFactory: Scope.(ParametersHolder) -> RegisterCreditCardGetInfoUseCase = { _ ->
    RegisterCreditCardGetInfoUseCase(get())
}
