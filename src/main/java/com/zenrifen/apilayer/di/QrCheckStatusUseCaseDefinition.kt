package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrCheckStatusRepository
import com.zenrifen.apilayer.usecase.qr.QrCheckStatusUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object QrCheckStatusUseCaseDefinition :
    (Scope, a_2) -> QrCheckStatusUseCase {
    /**
     * Returns a new use case on each invoke, built solely from the scope's
     * QrCheckStatusRepository.
     */
    override fun invoke(scope: Scope, params: a_2): QrCheckStatusUseCase =
        QrCheckStatusUseCase(scope.a<QrCheckStatusRepository>(null, QrCheckStatusRepository::class, null))
}
