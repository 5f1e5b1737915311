/*
 * Assembles the QR generation repository from QrGenApi and EncryptionHelper, both resolved through
 * the Koin scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrGenApi
import com.zenrifen.apilayer.repository.qr.QrGenRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QrGenRepositoryDefinition :
    (Scope, ParametersHolder) -> QrGenRepository {
    /**
     * Dependencies resolve in argument order, the API and then the EncryptionHelper, and the first
     * failed lookup stops construction.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): QrGenRepository =
        QrGenRepository(
            scope.get<QrGenApi>(),
            scope.get<EncryptionHelper>(),
        )
}
