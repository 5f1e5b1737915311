/*
 * Builds the PostMessageApi service for Koin by getting the scope's Retrofit instance and having
 * Retrofit generate an implementation of that interface.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custservice.PostMessageApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object PostMessageApiFactory : (Scope, ParametersHolder) -> PostMessageApi {
    override fun invoke(scope: Scope, params: ParametersHolder): PostMessageApi {
        return scope.get<Retrofit>().create(PostMessageApi::class.java)
    }
}
