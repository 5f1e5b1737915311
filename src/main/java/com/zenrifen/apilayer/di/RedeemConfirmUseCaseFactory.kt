/*
 * Builds a RedeemConfirmUseCase for Koin by resolving its repository argument from the scope. Each
 * invocation constructs a new use case around it.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.point.RedeemConfirmUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RedeemConfirmUseCaseFactory : (Scope, ParametersHolder) -> RedeemConfirmUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): RedeemConfirmUseCase {
        return RedeemConfirmUseCase(
            repository = scope.get(),
        )
    }
}
