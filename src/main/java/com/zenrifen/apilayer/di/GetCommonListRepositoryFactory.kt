/*
 * Builds a GetCommonListRepository whose only dependency is the GetCommonListApi.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.common.GetCommonListApi
import com.zenrifen.apilayer.repository.common.GetCommonListRepository
import org.koin.core.scope.Scope

internal object GetCommonListRepositoryFactory : (Scope, ValueArray) -> GetCommonListRepository {
    override fun invoke(scope: Scope, parameters: ValueArray): GetCommonListRepository {
        // Unlike the income and token repositories in this package, no EncryptionHelper is passed.
        return GetCommonListRepository(scope.get<GetCommonListApi>())
    }
}
