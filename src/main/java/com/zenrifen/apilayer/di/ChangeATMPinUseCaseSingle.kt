/*
 * Builds a ChangeATMPinUseCase around the ChangeATMPinRepository resolved from the given Koin
 * scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.ChangeATMPinRepository
import com.zenrifen.apilayer.usecase.card.ChangeATMPinUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangeATMPinUseCaseSingle : (Scope, ParametersHolder) -> ChangeATMPinUseCase {
    /**
     * The repository is passed by name, so reordering the use case's constructor parameters does
     * not affect this call.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = ChangeATMPinUseCase(
        changeATMPinRepository = scope.get<ChangeATMPinRepository>()
    )
}
