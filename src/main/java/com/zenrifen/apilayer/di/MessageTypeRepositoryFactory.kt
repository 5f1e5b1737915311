/*
 * Builds a MessageTypeRepository for Koin, resolving its messageTypeApi from the same scope. That
 * API must be resolvable when this runs, or Koin's get throws.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custservice.MessageTypeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageTypeRepositoryFactory : (Scope, ParametersHolder) -> MessageTypeRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): MessageTypeRepository {
        return MessageTypeRepository(
            messageTypeApi = scope.get(),
        )
    }
}
