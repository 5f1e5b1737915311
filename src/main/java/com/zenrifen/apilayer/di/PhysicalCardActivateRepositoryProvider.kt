/*
 * Builds a PhysicalCardActivateRepository from the PhysicalCardActivateApi and an
 * EncryptionHelper, both resolved from the dependency scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.PhysicalCardActivateApi
import com.zenrifen.apilayer.repository.customer.PhysicalCardActivateRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PhysicalCardActivateRepositoryProvider : (Scope, ParametersHolder) -> PhysicalCardActivateRepository {

    /**
     * Constructs a new repository on each call. The API is looked up before the helper, and a
     * missing definition for either aborts construction with a Koin exception.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PhysicalCardActivateRepository = PhysicalCardActivateRepository(
        scope.get<PhysicalCardActivateApi>(),
        scope.get<EncryptionHelper>()
    )
}
