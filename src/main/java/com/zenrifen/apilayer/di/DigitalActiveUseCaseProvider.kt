package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.DigitalActiveRepository
import com.zenrifen.apilayer.usecase.card.DigitalActiveUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object DigitalActiveUseCaseProvider : (Scope, a_2) -> DigitalActiveUseCase {

    /**
     * Koin throws if DigitalActiveRepository has no definition visible from this scope.
     */
    override fun invoke(scope: Scope, params: a_2): DigitalActiveUseCase = DigitalActiveUseCase(
        scope.get<DigitalActiveRepository>()
    )
}
