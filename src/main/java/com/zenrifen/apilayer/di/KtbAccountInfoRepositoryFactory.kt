/*
 * Builds KtbAccountInfoRepository from the scope's KtbAccountInfoApi and EncryptionHelper, in
 * constructor order.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.ktb.KtbAccountInfoApi
import com.zenrifen.apilayer.repository.ktb.KtbAccountInfoRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KtbAccountInfoRepositoryFactory : (Scope, ParametersHolder) -> KtbAccountInfoRepository {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): KtbAccountInfoRepository {
        // A missing definition for either type makes Koin throw here, before any repository
        // exists. The incoming ParametersHolder is not passed on.
        return KtbAccountInfoRepository(
            scope.get<KtbAccountInfoApi>(clazz = KtbAccountInfoApi::class, qualifier = null, parameters = null),
            scope.get<EncryptionHelper>(clazz = EncryptionHelper::class, qualifier = null, parameters = null)
        )
    }
}
