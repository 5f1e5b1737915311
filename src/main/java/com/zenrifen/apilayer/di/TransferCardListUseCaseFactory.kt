/*
 * Builds a TransferCardListUseCase for Koin by resolving its transferCardListRepository from the
 * scope. Each invocation constructs a new use case around it.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.point.TransferCardListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferCardListUseCaseFactory : (Scope, ParametersHolder) -> TransferCardListUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): TransferCardListUseCase {
        return TransferCardListUseCase(
            transferCardListRepository = scope.get(),
        )
    }
}
