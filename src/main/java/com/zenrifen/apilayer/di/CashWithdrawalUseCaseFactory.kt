/*
 * Creates CashWithdrawalUseCase for Koin around the cash withdrawal repository.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.cw.CashWithdrawalUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores parameters; the repository is resolved from the same scope by type.
 */
val CashWithdrawalUseCaseFactory:(Scope, ParametersHolder)->CashWithdrawalUseCase = {
    scope, _ ->

    CashWithdrawalUseCase(
        cashWithdrawalRepository = scope.get()
    )
}
