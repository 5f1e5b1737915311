/*
 * Builds a RegisterStatementUseCase around the RegisterStatementRepository the given scope
 * resolves.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.RegisterStatementRepository
import com.zenrifen.apilayer.usecase.custops.RegisterStatementUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegisterStatementUseCaseSingle : (Scope, ParametersHolder) -> RegisterStatementUseCase {
    /**
     * Each invoke resolves the repository anew and passes it by name. Koin throws if none is
     * defined.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = RegisterStatementUseCase(
        registerStatementRepository = scope.get<RegisterStatementRepository>()
    )
}
