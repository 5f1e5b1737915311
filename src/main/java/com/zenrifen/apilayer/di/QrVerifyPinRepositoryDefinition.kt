/*
 * Builds the PIN verification repository from QrVerifyPinApi and an EncryptionHelper taken from
 * Koin.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrVerifyPinApi
import com.zenrifen.apilayer.repository.qr.QrVerifyPinRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QrVerifyPinRepositoryDefinition :
    (Scope, ParametersHolder) -> QrVerifyPinRepository {
    /**
     * It has the same two-dependency shape as the QR generation and installment repositories, and
     * the argument order must follow QrVerifyPinRepository's constructor.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): QrVerifyPinRepository =
        QrVerifyPinRepository(
            scope.get<QrVerifyPinApi>(),
            scope.get<EncryptionHelper>()
        )
}
