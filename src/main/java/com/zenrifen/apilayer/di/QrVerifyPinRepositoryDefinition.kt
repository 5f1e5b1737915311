package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrVerifyPinApi
import com.zenrifen.apilayer.repository.qr.QrVerifyPinRepository
import com.zenrifen.core.util.EncryptionHelper
import app.args.a_2
import org.koin.core.scope.Scope

internal object QrVerifyPinRepositoryDefinition :
    (Scope, a_2) -> QrVerifyPinRepository {
    /**
     * Like the QR generation repository, this one receives the EncryptionHelper alongside its API,
     * in that order.
     */
    override fun invoke(scope: Scope, params: a_2): QrVerifyPinRepository =
        QrVerifyPinRepository(
            scope.a<QrVerifyPinApi>(null, QrVerifyPinApi::class, null),
            scope.a<EncryptionHelper>(null, EncryptionHelper::class, null)
        )
}
