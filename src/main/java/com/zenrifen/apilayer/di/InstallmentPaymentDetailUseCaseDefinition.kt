package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.InstallmentPaymentDetailRepository
import com.zenrifen.apilayer.usecase.installment.InstallmentPaymentDetailUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object InstallmentPaymentDetailUseCaseDefinition :
    (Scope, a_2) -> InstallmentPaymentDetailUseCase {
    /**
     * Each invoke constructs a new use case. params plays no part, so any value passed in is
     * ignored.
     */
    override fun invoke(scope: Scope, params: a_2): InstallmentPaymentDetailUseCase =
        InstallmentPaymentDetailUseCase(
            scope.a<InstallmentPaymentDetailRepository>(null, InstallmentPaymentDetailRepository::class, null)
        )
}
