package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.InstallmentPaymentListRepository
import com.zenrifen.apilayer.usecase.installment.InstallmentPaymentListUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object InstallmentPaymentListUseCaseDefinition :
    (Scope, a_2) -> InstallmentPaymentListUseCase {
    /**
     * params is never read, so every call yields a new use case built only from the scope's
     * repository.
     */
    override fun invoke(scope: Scope, params: a_2): InstallmentPaymentListUseCase =
        InstallmentPaymentListUseCase(
            scope.a<InstallmentPaymentListRepository>(null, InstallmentPaymentListRepository::class, null)
        )
}
