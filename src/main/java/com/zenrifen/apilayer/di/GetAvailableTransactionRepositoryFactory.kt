/*
 * Creates GetAvailableTransactionRepository by resolving both of its constructor dependencies from
 * the Koin scope: the Retrofit-generated GetAvailableTransactionApi and the EncryptionHelper.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.GetAvailableTransactionApi
import com.zenrifen.apilayer.repository.installment.GetAvailableTransactionRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAvailableTransactionRepositoryFactory :
    (Scope, ParametersHolder) -> GetAvailableTransactionRepository {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): GetAvailableTransactionRepository {
        // The arguments are positional, with the API first and EncryptionHelper second, so they
        // must follow the repository's constructor order. Both lookups pass null parameters, and
        // the incoming holder goes unused.
        return GetAvailableTransactionRepository(
            scope.get<GetAvailableTransactionApi>(clazz = GetAvailableTransactionApi::class, qualifier = null, parameters = null),
            scope.get<EncryptionHelper>(clazz = EncryptionHelper::class, qualifier = null, parameters = null)
        )
    }
}
