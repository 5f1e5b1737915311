/*
 * Constructs CardStatusUseCase, resolving its single constructor argument by type from the Koin
 * scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.customer.CardStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CardStatusUseCaseFactory: Scope.(ParametersHolder) -> CardStatusUseCase = { _ ->
    CardStatusUseCase(get())
}
