/*
 * Builds a CheckMemberIdUseCase for Koin by resolving its checkMemberIdRepository from the scope.
 * Each invocation constructs a new use case around it.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.point.CheckMemberIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckMemberIdUseCaseFactory : (Scope, ParametersHolder) -> CheckMemberIdUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): CheckMemberIdUseCase {
        return CheckMemberIdUseCase(
            checkMemberIdRepository = scope.get(),
        )
    }
}
