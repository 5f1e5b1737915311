/*
 * Builds a ChangeATMPinRequestUseCase around the ChangeATMPinRequestRepository that the Koin scope
 * resolves.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.ChangeATMPinRequestRepository
import com.zenrifen.apilayer.usecase.card.ChangeATMPinRequestUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangeATMPinRequestUseCaseSingle : (Scope, ParametersHolder) -> ChangeATMPinRequestUseCase {
    /**
     * The repository is resolved on every invoke. Koin throws if the scope cannot provide one.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = ChangeATMPinRequestUseCase(
        changeATMPinRequestRepository = scope.get<ChangeATMPinRequestRepository>()
    )
}
