/*
 * Builds a RegisterProductListRepository from the RegisterProductListApi alone, resolved from the
 * dependency scope, without an EncryptionHelper.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.RegisterProductListApi
import com.zenrifen.apilayer.repository.customer.RegisterProductListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegisterProductListRepositoryProvider : (Scope, ParametersHolder) -> RegisterProductListRepository {

    /**
     * Constructs a new repository on each call. The lookup throws if no RegisterProductListApi
     * definition is registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RegisterProductListRepository = RegisterProductListRepository(
        scope.get<RegisterProductListApi>()
    )
}
