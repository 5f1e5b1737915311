/*
 * Creates a DigitalActiveUseCase whose only dependency is the DigitalActiveRepository from the
 * scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.DigitalActiveRepository
import com.zenrifen.apilayer.usecase.card.DigitalActiveUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DigitalActiveUseCaseProvider : (Scope, ParametersHolder) -> DigitalActiveUseCase {

    /**
     * Asking for the repository chains through its provider, which also needs the API and the
     * EncryptionHelper.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DigitalActiveUseCase = DigitalActiveUseCase(
        scope.get<DigitalActiveRepository>()
    )
}
