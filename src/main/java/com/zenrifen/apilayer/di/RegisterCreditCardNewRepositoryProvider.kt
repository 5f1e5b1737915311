/*
 * Builds a RegisterCreditCardNewRepository from the RegisterCreditCardNewApi and an
 * EncryptionHelper, both resolved from the dependency scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.RegisterCreditCardNewApi
import com.zenrifen.apilayer.repository.customer.RegisterCreditCardNewRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegisterCreditCardNewRepositoryProvider : (Scope, ParametersHolder) -> RegisterCreditCardNewRepository {

    /**
     * Constructs a new repository on each call. The API is resolved before the helper, and a
     * missing definition for either makes the call throw instead of returning.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RegisterCreditCardNewRepository = RegisterCreditCardNewRepository(
        scope.get<RegisterCreditCardNewApi>(),
        scope.get<EncryptionHelper>()
    )
}
