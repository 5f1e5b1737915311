/*
 * Creates a RegisterStatementRepository over the RegisterStatementApi resolved from the Koin
 * scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.RegisterStatementApi
import com.zenrifen.apilayer.repository.custops.RegisterStatementRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegisterStatementRepositoryFactory : (Scope, ParametersHolder) -> RegisterStatementRepository {
    /**
     * The API goes in by position. Koin throws if the scope cannot resolve it.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = RegisterStatementRepository(
        scope.get<RegisterStatementApi>()
    )
}
