/*
 * Builds the MessageTypeApi service for Koin by getting the scope's Retrofit instance and having
 * Retrofit generate an implementation of that interface.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custservice.MessageTypeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object MessageTypeApiFactory : (Scope, ParametersHolder) -> MessageTypeApi {
    override fun invoke(scope: Scope, params: ParametersHolder): MessageTypeApi {
        return scope.get<Retrofit>().create(MessageTypeApi::class.java)
    }
}
