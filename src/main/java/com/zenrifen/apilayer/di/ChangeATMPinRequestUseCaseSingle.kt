package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.ChangeATMPinRequestRepository
import com.zenrifen.apilayer.usecase.card.ChangeATMPinRequestUseCase
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * Resolves ChangeATMPinRequestRepository, which itself needs an EncryptionHelper, from the scope
 * on every call.
 */
internal object ChangeATMPinRequestUseCaseSingle : (Scope, a_2) -> ChangeATMPinRequestUseCase {
    override fun invoke(
        focusScope: Scope,
        parametersHolder: a_2
    ) = ChangeATMPinRequestUseCase(
        changeATMPinRequestRepository = focusScope.get<ChangeATMPinRequestRepository>()
    )
}
