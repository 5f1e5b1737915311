/*
 * Wraps the scope's ConfirmPayBillByKtbRepository in a ConfirmPayBillByKtbUseCase, the top step of
 * the chain that runs from API to repository to use case for this payment call. The caller's
 * parameters are discarded.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.ktb.ConfirmPayBillByKtbRepository
import com.zenrifen.apilayer.usecase.ktb.ConfirmPayBillByKtbUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfirmPayBillByKtbUseCaseFactory : (Scope, ParametersHolder) -> ConfirmPayBillByKtbUseCase {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ConfirmPayBillByKtbUseCase {
        return ConfirmPayBillByKtbUseCase(
            scope.get<ConfirmPayBillByKtbRepository>(clazz = ConfirmPayBillByKtbRepository::class, qualifier = null, parameters = null)
        )
    }
}
