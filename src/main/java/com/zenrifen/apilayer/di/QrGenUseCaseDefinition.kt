/*
 * Produces the QR generation use case on top of QrGenRepository.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrGenRepository
import com.zenrifen.apilayer.usecase.qr.QrGenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QrGenUseCaseDefinition : (Scope, ParametersHolder) -> QrGenUseCase {
    /**
     * Only the repository is passed, so the use case never sees Retrofit or EncryptionHelper
     * directly.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): QrGenUseCase =
        QrGenUseCase(scope.get<QrGenRepository>())
}
