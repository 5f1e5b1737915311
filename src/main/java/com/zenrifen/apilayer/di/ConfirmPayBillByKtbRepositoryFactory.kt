/*
 * Builds ConfirmPayBillByKtbRepository from two lookups in the scope: the Retrofit-generated
 * COnfirmPayBillByKtbApi and the EncryptionHelper. It is the middle step between the API factory
 * and ConfirmPayBillByKtbUseCaseFactory, which asks the scope for this repository type.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.ktb.COnfirmPayBillByKtbApi
import com.zenrifen.apilayer.repository.ktb.ConfirmPayBillByKtbRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Constructor order is API then EncryptionHelper. Each lookup passes null parameters, so neither
 * dependency receives caller-supplied ParametersHolder.
 */
internal object ConfirmPayBillByKtbRepositoryFactory : (Scope, ParametersHolder) -> ConfirmPayBillByKtbRepository {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ConfirmPayBillByKtbRepository {
        // Both lookups run left to right before the constructor is called, and if either type has
        // no definition Koin throws, so no repository is built.
        return ConfirmPayBillByKtbRepository(
            scope.get<COnfirmPayBillByKtbApi>(clazz = COnfirmPayBillByKtbApi::class, qualifier = null, parameters = null),
            scope.get<EncryptionHelper>(clazz = EncryptionHelper::class, qualifier = null, parameters = null)
        )
    }
}
