package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.calvavia.connectmerchant.ConnectMerchantApi
import com.zenrifen.apilayer.repository.calvavia.connectmerchant.ConnectMerchantRepository
import com.zenrifen.core.util.EncryptionHelper
import app.args.a_2
import org.koin.core.scope.Scope

internal object ConnectMerchantRepositoryFactory : (Scope, a_2) -> ConnectMerchantRepository {
    override fun invoke(scope: Scope, params: a_2): ConnectMerchantRepository {
        // The API is resolved before the EncryptionHelper; a failure at either step throws and
        // skips repository construction.
        val api = scope.get<ConnectMerchantApi>()
        val encryptionHelper = scope.get<EncryptionHelper>()
        return ConnectMerchantRepository(api, encryptionHelper)
    }
}
