package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.CardVerifyPinRepository
import com.zenrifen.apilayer.usecase.card.CardVerifyPinUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object CardVerifyPinUseCaseProvider : (Scope, a_2) -> CardVerifyPinUseCase {

    /**
     * The repository is resolved when this provider runs, not on first use.
     */
    override fun invoke(scope: Scope, params: a_2): CardVerifyPinUseCase = CardVerifyPinUseCase(
        scope.get<CardVerifyPinRepository>()
    )
}
