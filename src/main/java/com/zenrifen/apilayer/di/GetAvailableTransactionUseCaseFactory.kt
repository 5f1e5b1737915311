/*
 * Supplies GetAvailableTransactionUseCase with the repository resolved from the scope. This
 * completes the chain that starts at GetAvailableTransactionApiFactory, and nothing from the
 * caller's ParametersHolder reaches either object.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.GetAvailableTransactionRepository
import com.zenrifen.apilayer.usecase.installment.GetAvailableTransactionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAvailableTransactionUseCaseFactory :
    (Scope, ParametersHolder) -> GetAvailableTransactionUseCase {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): GetAvailableTransactionUseCase {
        return GetAvailableTransactionUseCase(
            scope.get<GetAvailableTransactionRepository>(clazz = GetAvailableTransactionRepository::class, qualifier = null, parameters = null)
        )
    }
}
