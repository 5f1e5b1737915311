/*
 * Creates CWGetBankInfoUseCase for Koin around the bank-info repository.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.cw.CWGetBankInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores parameters; the repository is resolved from the same scope by type.
 */
val CWGetBankInfoUseCaseFactory:(Scope, ParametersHolder) -> CWGetBankInfoUseCase = { scope, _ ->
    CWGetBankInfoUseCase(
        cwGetBankInfoRepository = scope.get(),
    )
}
