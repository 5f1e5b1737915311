/*
 * Supplies a Retrofit-generated RegisterCreditCardNewApi whenever the dependency scope asks for
 * one.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.RegisterCreditCardNewApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RegisterCreditCardNewApiProvider : (Scope, ParametersHolder) -> RegisterCreditCardNewApi {

    override fun invoke(scope: Scope, params: ParametersHolder): RegisterCreditCardNewApi {
        // Looked up in the scope, so a Retrofit definition must be registered or Koin throws here.
        val retrofit = scope.get<Retrofit>()
        return retrofit.create(RegisterCreditCardNewApi::class.java)
    }
}
