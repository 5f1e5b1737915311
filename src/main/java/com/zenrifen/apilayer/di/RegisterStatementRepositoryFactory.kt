package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.RegisterStatementApi
import com.zenrifen.apilayer.repository.custops.RegisterStatementRepository
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * Wraps the scope's RegisterStatementApi. Koin throws on invocation if no definition for it
 * exists.
 */
internal object RegisterStatementRepositoryFactory : (Scope, a_2) -> RegisterStatementRepository {
    override fun invoke(
        focusScope: Scope,
        parametersHolder: a_2
    ) = RegisterStatementRepository(
        api = focusScope.get<RegisterStatementApi>()
    )
}
