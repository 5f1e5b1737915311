/*
 * Supplies a ConnectMerchantRepository to Koin, combining the ConnectMerchantApi client with an
 * EncryptionHelper, both resolved from the same scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.calvavia.connectmerchant.ConnectMerchantApi
import com.zenrifen.apilayer.repository.calvavia.connectmerchant.ConnectMerchantRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConnectMerchantRepositoryFactory : (Scope, ParametersHolder) -> ConnectMerchantRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): ConnectMerchantRepository {
        val api = scope.get<ConnectMerchantApi>()
        val encryptionHelper = scope.get<EncryptionHelper>()
        // Argument order matches the repository constructor: the API first, then the encryption
        // helper.
        return ConnectMerchantRepository(api, encryptionHelper)
    }
}
