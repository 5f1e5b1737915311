/*
 * Builds a MessageTypeUseCase for Koin by resolving its messageTypeRepository from the scope. Each
 * invocation constructs a new use case around it.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.custservice.MessageTypeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageTypeUseCaseFactory : (Scope, ParametersHolder) -> MessageTypeUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): MessageTypeUseCase {
        return MessageTypeUseCase(
            messageTypeRepository = scope.get(),
        )
    }
}
