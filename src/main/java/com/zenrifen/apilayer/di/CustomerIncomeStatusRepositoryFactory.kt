/*
 * Builds a CustomerIncomeStatusRepository from two scope lookups: the CustomerIncomeStatusApi and
 * an EncryptionHelper.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.customer.CustomerIncomeStatusApi
import com.zenrifen.apilayer.repository.customer.CustomerIncomeStatusRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.scope.Scope

internal object CustomerIncomeStatusRepositoryFactory : (Scope, ValueArray) -> CustomerIncomeStatusRepository {
    override fun invoke(scope: Scope, parameters: ValueArray): CustomerIncomeStatusRepository {
        // The API is passed first and the helper second, in the order the constructor takes them;
        // a new repository is returned each time.
        return CustomerIncomeStatusRepository(
            scope.get<CustomerIncomeStatusApi>(),
            scope.get<EncryptionHelper>()
        )
    }
}
