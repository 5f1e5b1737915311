/*
 * Wires the QR info use case to a repository obtained from the Koin scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.qr.GetQrInfoRepository
import com.zenrifen.apilayer.usecase.qr.GetQrInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetQrInfoUseCaseDefinition :
    (Scope, ParametersHolder) -> GetQrInfoUseCase {
    /**
     * Only the repository is injected, and whatever it needs is settled when the repository itself
     * is resolved.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetQrInfoUseCase =
        GetQrInfoUseCase(scope.get<GetQrInfoRepository>())
}
