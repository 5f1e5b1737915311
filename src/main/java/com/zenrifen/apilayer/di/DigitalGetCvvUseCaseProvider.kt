package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.DigitalGetCvvRepository
import com.zenrifen.apilayer.usecase.card.DigitalGetCvvUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object DigitalGetCvvUseCaseProvider : (Scope, a_2) -> DigitalGetCvvUseCase {

    /**
     * Koin throws if no DigitalGetCvvRepository definition is visible from this scope.
     */
    override fun invoke(scope: Scope, params: a_2): DigitalGetCvvUseCase = DigitalGetCvvUseCase(
        scope.get<DigitalGetCvvRepository>()
    )
}
