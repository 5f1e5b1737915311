package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.DigitalActiveApi
import com.zenrifen.apilayer.repository.card.DigitalActiveRepository
import com.zenrifen.core.util.EncryptionHelper
import app.args.a_2
import org.koin.core.scope.Scope

internal object DigitalActiveRepositoryProvider : (Scope, a_2) -> DigitalActiveRepository {

    /**
     * Fails at resolution if either DigitalActiveApi or EncryptionHelper has no definition in this
     * scope.
     */
    override fun invoke(scope: Scope, params: a_2): DigitalActiveRepository = DigitalActiveRepository(
        scope.get<DigitalActiveApi>(),
        scope.get<EncryptionHelper>()
    )
}
