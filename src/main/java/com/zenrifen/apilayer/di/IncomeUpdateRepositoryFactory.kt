/*
 * Builds an IncomeUpdateRepository from the IncomeUpdateApi and an EncryptionHelper taken from the
 * calling scope.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.customer.IncomeUpdateApi
import com.zenrifen.apilayer.repository.customer.IncomeUpdateRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.scope.Scope

internal object IncomeUpdateRepositoryFactory : (Scope, ValueArray) -> IncomeUpdateRepository {
    override fun invoke(scope: Scope, parameters: ValueArray): IncomeUpdateRepository {
        // The API comes first and the EncryptionHelper second, and a new repository is returned
        // each time.
        return IncomeUpdateRepository(
            scope.get<IncomeUpdateApi>(),
            scope.get<EncryptionHelper>()
        )
    }
}
