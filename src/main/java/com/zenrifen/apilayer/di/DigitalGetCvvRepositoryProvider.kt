/*
 * Builds a DigitalGetCvvRepository from the DigitalGetCvvApi and an EncryptionHelper, both
 * resolved from the dependency scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.DigitalGetCvvApi
import com.zenrifen.apilayer.repository.card.DigitalGetCvvRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DigitalGetCvvRepositoryProvider : (Scope, ParametersHolder) -> DigitalGetCvvRepository {

    /**
     * Constructs a new repository on each call. The API is resolved first, then the helper, and
     * either lookup throws when undefined.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DigitalGetCvvRepository = DigitalGetCvvRepository(
        scope.get<DigitalGetCvvApi>(),
        scope.get<EncryptionHelper>()
    )
}
