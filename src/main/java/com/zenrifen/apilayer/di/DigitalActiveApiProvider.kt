/*
 * Supplies a Retrofit-generated DigitalActiveApi whenever the dependency scope asks for one.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.DigitalActiveApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object DigitalActiveApiProvider : (Scope, ParametersHolder) -> DigitalActiveApi {

    override fun invoke(scope: Scope, params: ParametersHolder): DigitalActiveApi {
        // Needs a Retrofit definition in the scope, because Koin throws if none is registered.
        val retrofit = scope.get<Retrofit>()
        return retrofit.create(DigitalActiveApi::class.java)
    }
}
