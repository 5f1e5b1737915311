package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.calvavia.connectmerchant.ConnectMerchantRepository
import com.zenrifen.apilayer.usecase.calvavia.ConnectMerchantUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object ConnectMerchantUseCaseFactory : (Scope, a_2) -> ConnectMerchantUseCase {
    override fun invoke(scope: Scope, params: a_2): ConnectMerchantUseCase {
        // Builds the use case around the scope's repository; Koin throws if
        // ConnectMerchantRepository cannot be resolved.
        val connectMerchantRepository = scope.get<ConnectMerchantRepository>()
        return ConnectMerchantUseCase(connectMerchantRepository)
    }
}
