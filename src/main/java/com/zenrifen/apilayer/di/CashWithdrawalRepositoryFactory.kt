package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.CashWithdrawalRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The API is resolved from scope and passed in as cashWithdrawalApi.
 */
val CashWithdrawalRepositoryFactory:(Scope, ParametersHolder)->CashWithdrawalRepository = {
    scope, _ ->

    CashWithdrawalRepository(
        cashWithdrawalApi = scope.get(),
        encryptUtil = scope.get()
    )
}
