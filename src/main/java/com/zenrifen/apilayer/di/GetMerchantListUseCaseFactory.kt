package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.calvavia.getmerchantlist.GetMerchantListRepository
import com.zenrifen.apilayer.usecase.calvavia.GetMerchantListUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object GetMerchantListUseCaseFactory : (Scope, a_2) -> GetMerchantListUseCase {
    override fun invoke(scope: Scope, params: a_2): GetMerchantListUseCase {
        // Builds the use case around the scope's repository; a missing GetMerchantListRepository
        // definition makes Koin throw.
        val getMerchantListRepository = scope.get<GetMerchantListRepository>()
        return GetMerchantListUseCase(getMerchantListRepository)
    }
}
