package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.customer.RegisterCreditCardNewUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder argument is ignored, and the single dependency is resolved from this Koin scope.
 */
val RegisterCreditCardNewUseCaseFactory: Scope.(ParametersHolder) -> RegisterCreditCardNewUseCase = { _ ->
    RegisterCreditCardNewUseCase(get())
}
