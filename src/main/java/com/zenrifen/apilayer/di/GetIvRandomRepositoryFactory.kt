/*
 * Builds a GetIvRandomRepository for Koin with both arguments resolved from the scope:
 * getIvRandomApi by name, the second positionally, typed by its constructor parameter.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.data.GetIvRandomRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetIvRandomRepositoryFactory : (Scope, ParametersHolder) -> GetIvRandomRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): GetIvRandomRepository {
        return GetIvRandomRepository(
            getIvRandomApi = scope.get(),
            scope.get(),
        )
    }
}
