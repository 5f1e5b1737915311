/*
 * Supplies a Retrofit-generated PhysicalCardActivateApi whenever the dependency scope asks for
 * one.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.PhysicalCardActivateApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object PhysicalCardActivateApiProvider : (Scope, ParametersHolder) -> PhysicalCardActivateApi {

    override fun invoke(scope: Scope, params: ParametersHolder): PhysicalCardActivateApi {
        // Resolved from the scope, so Retrofit must be registered or this lookup throws before any
        // proxy is created.
        val retrofit = scope.get<Retrofit>()
        return retrofit.create(PhysicalCardActivateApi::class.java)
    }
}
