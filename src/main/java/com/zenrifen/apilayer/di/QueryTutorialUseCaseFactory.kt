/*
 * Creates a QueryTutorialUseCase from the QueryTutorialRepository that the scope resolves.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.appconfig.QueryTutorialRepository
import com.zenrifen.apilayer.usecase.appconfig.QueryTutorialUseCase
import org.koin.core.scope.Scope

internal object QueryTutorialUseCaseFactory : (Scope, ValueArray) -> QueryTutorialUseCase {
    override fun invoke(scope: Scope, parameters: ValueArray): QueryTutorialUseCase {
        // Resolution fails at this point if the scope has no QueryTutorialRepository definition.
        return QueryTutorialUseCase(scope.get<QueryTutorialRepository>())
    }
}
