/*
 * Builds a PostMessageRepository for Koin, resolving its postMessageApi from the same scope. That
 * API must be resolvable when this runs, or Koin's get throws.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custservice.PostMessageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PostMessageRepositoryFactory : (Scope, ParametersHolder) -> PostMessageRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): PostMessageRepository {
        return PostMessageRepository(
            postMessageApi = scope.get(),
        )
    }
}
