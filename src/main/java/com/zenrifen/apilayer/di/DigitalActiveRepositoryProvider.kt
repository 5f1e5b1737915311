/*
 * Builds a DigitalActiveRepository from the DigitalActiveApi and an EncryptionHelper, both taken
 * from the dependency scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.DigitalActiveApi
import com.zenrifen.apilayer.repository.card.DigitalActiveRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DigitalActiveRepositoryProvider : (Scope, ParametersHolder) -> DigitalActiveRepository {

    /**
     * Constructs a new repository on each call. Both dependencies must be resolvable, or the
     * lookup throws before construction.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DigitalActiveRepository = DigitalActiveRepository(
        scope.get<DigitalActiveApi>(),
        scope.get<EncryptionHelper>()
    )
}
