/*
 * Creates a ChangeATMPinRepository from the scope's ChangeATMPinApi and EncryptionHelper.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.ChangeATMPinApi
import com.zenrifen.apilayer.repository.card.ChangeATMPinRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangeATMPinRepositoryFactory : (Scope, ParametersHolder) -> ChangeATMPinRepository {
    /**
     * The EncryptionHelper is passed by position after a named argument, so it must stay the
     * repository's second constructor parameter.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = ChangeATMPinRepository(
        changeATMPinApi = scope.get<ChangeATMPinApi>(),
        scope.get<EncryptionHelper>()
    )
}
