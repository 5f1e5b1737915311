/*
 * Supplies a Retrofit-backed CardVerifyPinApi implementation whenever the dependency scope asks
 * for one.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.CardVerifyPinApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CardVerifyPinApiProvider : (Scope, ParametersHolder) -> CardVerifyPinApi {

    override fun invoke(scope: Scope, params: ParametersHolder): CardVerifyPinApi {
        // Resolved from the scope, so a Retrofit definition must be registered first or Koin
        // throws on lookup.
        val retrofit = scope.get<Retrofit>()
        return retrofit.create(CardVerifyPinApi::class.java)
    }
}
