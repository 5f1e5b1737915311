/*
 * Builds a PointTransferUseCase for Koin by resolving its pointTransferRepository from the scope.
 * Each invocation constructs a new use case around it.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.point.PointTransferUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PointTransferUseCaseFactory : (Scope, ParametersHolder) -> PointTransferUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): PointTransferUseCase {
        return PointTransferUseCase(
            pointTransferRepository = scope.get(),
        )
    }
}
