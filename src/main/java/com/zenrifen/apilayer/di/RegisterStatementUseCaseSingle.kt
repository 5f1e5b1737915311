package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.RegisterStatementRepository
import com.zenrifen.apilayer.usecase.custops.RegisterStatementUseCase
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * Each call resolves RegisterStatementRepository anew from the scope passed in, not one captured
 * earlier.
 */
internal object RegisterStatementUseCaseSingle : (Scope, a_2) -> RegisterStatementUseCase {
    override fun invoke(
        focusScope: Scope,
        parametersHolder: a_2
    ) = RegisterStatementUseCase(
        registerStatementRepository = focusScope.get<RegisterStatementRepository>()
    )
}
