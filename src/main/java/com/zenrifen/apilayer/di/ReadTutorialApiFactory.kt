/*
 * Resolves Retrofit from the Koin scope and returns its generated ReadTutorialApi proxy;
 * parameters passed by the caller go unused.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.tutorial.ReadTutorialApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val ReadTutorialApiFactory: Scope.(ParametersHolder) -> ReadTutorialApi = { _ ->
    get<Retrofit>().create(ReadTutorialApi::class.java)
}
