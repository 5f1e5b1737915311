package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrGenRepository
import com.zenrifen.apilayer.usecase.qr.QrGenUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object QrGenUseCaseDefinition : (Scope, a_2) -> QrGenUseCase {
    /**
     * Builds a fresh use case on each call around the scope's QrGenRepository.
     */
    override fun invoke(scope: Scope, params: a_2): QrGenUseCase =
        QrGenUseCase(scope.a<QrGenRepository>(null, QrGenRepository::class, null))
}
