/*
 * Builds the installment payment list use case around a repository taken from the Koin scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.InstallmentPaymentListRepository
import com.zenrifen.apilayer.usecase.installment.InstallmentPaymentListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InstallmentPaymentListUseCaseDefinition :
    (Scope, ParametersHolder) -> InstallmentPaymentListUseCase {
    /**
     * The list repository must be resolvable from this scope, otherwise Koin throws before the use
     * case is constructed and callers get no partial object.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): InstallmentPaymentListUseCase =
        InstallmentPaymentListUseCase(
            scope.get<InstallmentPaymentListRepository>()
        )
}
