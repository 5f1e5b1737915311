package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrVerifyPinRepository
import com.zenrifen.apilayer.usecase.qr.QrVerifyPinUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object QrVerifyPinUseCaseDefinition :
    (Scope, a_2) -> QrVerifyPinUseCase {
    /**
     * Each call wraps the repository in a new use case, and params goes unused.
     */
    override fun invoke(scope: Scope, params: a_2): QrVerifyPinUseCase =
        QrVerifyPinUseCase(scope.a<QrVerifyPinRepository>(null, QrVerifyPinRepository::class, null))
}
