/*
 * Builds the GetBankArtworkApi client for Koin from the scope's Retrofit instance.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.cw.GetBankArtworkApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Parameters are ignored; Retrofit generates the interface implementation at call time.
 */
val GetBankArtworkApiFactory:(Scope, ParametersHolder)->GetBankArtworkApi = {
    scope, _ ->

    scope.get<Retrofit>().create(GetBankArtworkApi::class.java)
}
