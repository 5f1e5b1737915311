/*
 * Builds the CashWithdrawalApi client for Koin from the scope's Retrofit instance.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.CashWithdrawalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Parameters are ignored; Retrofit generates the interface implementation each time this runs.
 */
val CashWithdrawalApiFactory:(Scope, ParametersHolder)->CashWithdrawalApi = {
        scope,_ ->

    scope.get<Retrofit>().create(CashWithdrawalApi::class.java)
}
