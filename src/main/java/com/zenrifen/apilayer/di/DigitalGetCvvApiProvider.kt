/*
 * Supplies a Retrofit-generated DigitalGetCvvApi whenever the dependency scope asks for one.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.DigitalGetCvvApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object DigitalGetCvvApiProvider : (Scope, ParametersHolder) -> DigitalGetCvvApi {

    override fun invoke(scope: Scope, params: ParametersHolder): DigitalGetCvvApi {
        // Taken from the scope, so a Retrofit definition must already be registered there.
        val retrofit = scope.get<Retrofit>()
        return retrofit.create(DigitalGetCvvApi::class.java)
    }
}
