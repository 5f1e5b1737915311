/*
 * Creates the QR status-check use case and wires it to the repository that wraps QrCheckStatusApi.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrCheckStatusRepository
import com.zenrifen.apilayer.usecase.qr.QrCheckStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QrCheckStatusUseCaseDefinition :
    (Scope, ParametersHolder) -> QrCheckStatusUseCase {
    /**
     * Koin resolves QrCheckStatusRepository from the same scope that is passed to this definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): QrCheckStatusUseCase =
        QrCheckStatusUseCase(scope.get<QrCheckStatusRepository>())
}
