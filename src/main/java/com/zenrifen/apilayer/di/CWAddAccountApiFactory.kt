/*
 * Builds the CWAddAccountApi client for Koin from the scope's Retrofit instance.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.CWAddAccountApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Parameters are ignored; Retrofit generates the interface implementation at call time.
 */
val CWAddAccountApiFactory:(Scope, ParametersHolder)->CWAddAccountApi = {
    scope, _ ->

    scope.get<Retrofit>().create(CWAddAccountApi::class.java)
}
