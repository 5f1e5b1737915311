/*
 * Creates the installment payment detail use case, at the top of the API, repository and use case
 * chain in this package.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.InstallmentPaymentDetailRepository
import com.zenrifen.apilayer.usecase.installment.InstallmentPaymentDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InstallmentPaymentDetailUseCaseDefinition :
    (Scope, ParametersHolder) -> InstallmentPaymentDetailUseCase {
    /**
     * Hands over only the repository, so network access and encryption stay behind it.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): InstallmentPaymentDetailUseCase =
        InstallmentPaymentDetailUseCase(
            scope.get<InstallmentPaymentDetailRepository>()
        )
}
