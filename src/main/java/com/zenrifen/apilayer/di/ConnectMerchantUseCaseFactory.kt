/*
 * Creates a ConnectMerchantUseCase for Koin that wraps the ConnectMerchantRepository resolved from
 * the scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.calvavia.connectmerchant.ConnectMerchantRepository
import com.zenrifen.apilayer.usecase.calvavia.ConnectMerchantUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConnectMerchantUseCaseFactory : (Scope, ParametersHolder) -> ConnectMerchantUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): ConnectMerchantUseCase {
        // Koin throws if no ConnectMerchantRepository definition can be resolved at this point.
        val connectMerchantRepository = scope.get<ConnectMerchantRepository>()
        return ConnectMerchantUseCase(connectMerchantRepository)
    }
}
