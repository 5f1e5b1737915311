package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrCheckStatusApi
import com.zenrifen.apilayer.repository.qr.QrCheckStatusRepository
import app.args.a_2
import org.koin.core.scope.Scope

internal object QrCheckStatusRepositoryDefinition :
    (Scope, a_2) -> QrCheckStatusRepository {
    /**
     * Unlike the QR generation and PIN repositories, this one takes only its API, with no
     * EncryptionHelper.
     */
    override fun invoke(scope: Scope, params: a_2): QrCheckStatusRepository =
        QrCheckStatusRepository(scope.a<QrCheckStatusApi>(null, QrCheckStatusApi::class, null))
}
