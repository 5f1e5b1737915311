/*
 * Creates a DigitalGetCvvUseCase on top of the DigitalGetCvvRepository resolved from the scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.DigitalGetCvvRepository
import com.zenrifen.apilayer.usecase.card.DigitalGetCvvUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DigitalGetCvvUseCaseProvider : (Scope, ParametersHolder) -> DigitalGetCvvUseCase {

    /**
     * Resolving the repository chains through its provider, so the API, the EncryptionHelper and
     * Retrofit must all be available.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DigitalGetCvvUseCase = DigitalGetCvvUseCase(
        scope.get<DigitalGetCvvRepository>()
    )
}
