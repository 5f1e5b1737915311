/*
 * Builds a CardVerifyPinRepository from the CardVerifyPinApi and an EncryptionHelper, both
 * resolved from the dependency scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.CardVerifyPinApi
import com.zenrifen.apilayer.repository.card.CardVerifyPinRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardVerifyPinRepositoryProvider : (Scope, ParametersHolder) -> CardVerifyPinRepository {

    /**
     * Each call constructs a new repository. The API is looked up before the helper, and a missing
     * definition for either makes the call fail.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CardVerifyPinRepository = CardVerifyPinRepository(
        scope.get<CardVerifyPinApi>(),
        scope.get<EncryptionHelper>()
    )
}
