/*
 * Builds the GetCWConfigApi client for Koin from the scope's Retrofit instance.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.GetCWConfigApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Parameters are ignored; Retrofit generates the interface implementation at call time.
 */
val GetCWConfigApiFactory:(Scope, ParametersHolder)->GetCWConfigApi = {
    scope, _ ->

    scope.get<Retrofit>().create(GetCWConfigApi::class.java)
}
