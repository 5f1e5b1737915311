/*
 * Wires CWGetBankInfoRepository for Koin from its API client alone.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.CWGetBankInfoRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Unlike the account repositories, no encryption utility is passed in here.
 */
val CWGetBankInfoRepositoryFactory:(Scope, ParametersHolder) -> CWGetBankInfoRepository = { scope, _ ->
    CWGetBankInfoRepository(
        cWGetBankInfoApi = scope.get()
    )
}
