/*
 * Returns a RequestPhysicalCardUseCase whose one constructor dependency Koin resolves by type from
 * the same scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.customer.RequestPhysicalCardUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RequestPhysicalCardUseCaseFactory: Scope.(ParametersHolder) -> RequestPhysicalCardUseCase = { _ ->
    RequestPhysicalCardUseCase(get())
}
