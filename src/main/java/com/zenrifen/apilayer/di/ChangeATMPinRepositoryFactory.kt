package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.ChangeATMPinApi
import com.zenrifen.apilayer.repository.card.ChangeATMPinRepository
import com.zenrifen.core.util.EncryptionHelper
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * Needs both the API and an EncryptionHelper from the scope. If either definition is missing,
 * invocation throws.
 */
internal object ChangeATMPinRepositoryFactory : (Scope, a_2) -> ChangeATMPinRepository {
    override fun invoke(
        focusScope: Scope,
        parametersHolder: a_2
    ) = ChangeATMPinRepository(
        changeATMPinApi = focusScope.get<ChangeATMPinApi>(),
        encryptionHelper = focusScope.get<EncryptionHelper>()
    )
}
