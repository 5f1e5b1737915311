/*
 * Creates a GetMerchantListUseCase for Koin that wraps the GetMerchantListRepository resolved from
 * the scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.calvavia.getmerchantlist.GetMerchantListRepository
import com.zenrifen.apilayer.usecase.calvavia.GetMerchantListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetMerchantListUseCaseFactory : (Scope, ParametersHolder) -> GetMerchantListUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetMerchantListUseCase {
        // Koin throws if no GetMerchantListRepository definition can be resolved at this point.
        val getMerchantListRepository = scope.get<GetMerchantListRepository>()
        return GetMerchantListUseCase(getMerchantListRepository)
    }
}
