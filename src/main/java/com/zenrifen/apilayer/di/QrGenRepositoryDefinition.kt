package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrGenApi
import com.zenrifen.apilayer.repository.qr.QrGenRepository
import com.zenrifen.core.util.EncryptionHelper
import app.args.a_2
import org.koin.core.scope.Scope

internal object QrGenRepositoryDefinition :
    (Scope, a_2) -> QrGenRepository {
    /**
     * The constructor takes the API first and the EncryptionHelper second, so the argument order
     * is fixed.
     */
    override fun invoke(scope: Scope, params: a_2): QrGenRepository =
        QrGenRepository(
            scope.a<QrGenApi>(null, QrGenApi::class, null),
            scope.a<EncryptionHelper>(null, EncryptionHelper::class, null),
        )
}
