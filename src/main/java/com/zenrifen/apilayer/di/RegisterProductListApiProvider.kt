/*
 * Supplies a Retrofit-generated RegisterProductListApi whenever the dependency scope asks for one.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.RegisterProductListApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RegisterProductListApiProvider : (Scope, ParametersHolder) -> RegisterProductListApi {

    override fun invoke(scope: Scope, params: ParametersHolder): RegisterProductListApi {
        // Resolved from the scope, so Retrofit must be registered before this provider runs or the
        // lookup throws.
        val retrofit = scope.get<Retrofit>()
        return retrofit.create(RegisterProductListApi::class.java)
    }
}
