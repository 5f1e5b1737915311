/*
 * Creates a ChangeATMPinRequestRepository from the ChangeATMPinRequestApi and EncryptionHelper
 * found in the scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.ChangeATMPinRequestApi
import com.zenrifen.apilayer.repository.card.ChangeATMPinRequestRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangeATMPinRequestRepositoryFactory : (Scope, ParametersHolder) -> ChangeATMPinRequestRepository {
    /**
     * Both arguments are positional, so they must match the constructor's parameter order. Koin
     * throws if either type is undefined.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = ChangeATMPinRequestRepository(
        scope.get<ChangeATMPinRequestApi>(),
        scope.get<EncryptionHelper>()
    )
}
