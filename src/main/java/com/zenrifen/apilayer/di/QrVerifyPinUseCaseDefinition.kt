/*
 * Wires the PIN verification use case to its repository from the Koin scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.QrVerifyPinRepository
import com.zenrifen.apilayer.usecase.qr.QrVerifyPinUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QrVerifyPinUseCaseDefinition :
    (Scope, ParametersHolder) -> QrVerifyPinUseCase {
    /**
     * The repository's API and EncryptionHelper are resolved through the repository's own
     * definition, not here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): QrVerifyPinUseCase =
        QrVerifyPinUseCase(scope.get<QrVerifyPinRepository>())
}
