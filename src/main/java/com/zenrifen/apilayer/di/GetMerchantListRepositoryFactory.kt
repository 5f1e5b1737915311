/*
 * Supplies a GetMerchantListRepository to Koin, pairing the GetMerchantListApi client with an
 * EncryptionHelper, both resolved from the same scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.calvavia.getmerchantlist.GetMerchantListApi
import com.zenrifen.apilayer.repository.calvavia.getmerchantlist.GetMerchantListRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetMerchantListRepositoryFactory : (Scope, ParametersHolder) -> GetMerchantListRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): GetMerchantListRepository {
        val getMerchantListApi = scope.get<GetMerchantListApi>()
        // Both dependencies must be registered, otherwise Koin throws before the repository is
        // constructed.
        val encryptionHelper = scope.get<EncryptionHelper>()

        // Arguments follow the constructor order: the API first, then the encryption helper.
        return GetMerchantListRepository(
            getMerchantListApi,
            encryptionHelper
        )
    }
}
