package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.ChangeATMPinRequestApi
import com.zenrifen.apilayer.repository.card.ChangeATMPinRequestRepository
import com.zenrifen.core.util.EncryptionHelper
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * Resolves the API first, then EncryptionHelper. A missing definition for either throws before the
 * repository is constructed.
 */
internal object ChangeATMPinRequestRepositoryFactory : (Scope, a_2) -> ChangeATMPinRequestRepository {
    override fun invoke(
        focusScope: Scope,
        parametersHolder: a_2
    ) = ChangeATMPinRequestRepository(
        api = focusScope.get<ChangeATMPinRequestApi>(),
        encryptionHelper = focusScope.get<EncryptionHelper>()
    )
}
