/*
 * Builds the QR status-check repository from its API alone.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrCheckStatusApi
import com.zenrifen.apilayer.repository.qr.QrCheckStatusRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QrCheckStatusRepositoryDefinition :
    (Scope, ParametersHolder) -> QrCheckStatusRepository {
    /**
     * Unlike the QR generation and PIN repositories, this one receives no EncryptionHelper, only
     * QrCheckStatusApi from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): QrCheckStatusRepository =
        QrCheckStatusRepository(scope.get<QrCheckStatusApi>())
}
