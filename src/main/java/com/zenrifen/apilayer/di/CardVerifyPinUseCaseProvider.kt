/*
 * Creates a CardVerifyPinUseCase wired to the CardVerifyPinRepository resolved from the scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.CardVerifyPinRepository
import com.zenrifen.apilayer.usecase.card.CardVerifyPinUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardVerifyPinUseCaseProvider : (Scope, ParametersHolder) -> CardVerifyPinUseCase {

    /**
     * Resolving the repository here in turn triggers its own provider, which pulls in the API and
     * the EncryptionHelper.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CardVerifyPinUseCase = CardVerifyPinUseCase(
        scope.get<CardVerifyPinRepository>()
    )
}
