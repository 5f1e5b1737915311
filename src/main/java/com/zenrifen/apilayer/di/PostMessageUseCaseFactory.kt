/*
 * Builds a PostMessageUseCase for Koin by resolving its postMessageRepository from the scope. Each
 * invocation constructs a new use case around it.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.custservice.PostMessageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PostMessageUseCaseFactory : (Scope, ParametersHolder) -> PostMessageUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): PostMessageUseCase {
        return PostMessageUseCase(
            postMessageRepository = scope.get(),
        )
    }
}
