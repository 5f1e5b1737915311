package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.ChangeATMPinRepository
import com.zenrifen.apilayer.usecase.card.ChangeATMPinUseCase
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * Builds the use case around whatever ChangeATMPinRepository the scope resolves at call time.
 */
internal object ChangeATMPinUseCaseSingle : (Scope, a_2) -> ChangeATMPinUseCase {
    override fun invoke(
        focusScope: Scope,
        parametersHolder: a_2
    ) = ChangeATMPinUseCase(
        changeATMPinRepository = focusScope.get<ChangeATMPinRepository>()
    )
}
